package aero.sita.psetest.octane.automatedrun.pojo;

/**
 * Unannotated, so JAXB maps product_area_ref from its getter and setter and leaves it out when
 * null.
 */
public class Product_areas {
	private Product_area_ref product_area_ref;

	/**
	 * @return the product_area_ref
	 */
	public Product_area_ref getProduct_area_ref() {
		return product_area_ref;
	}

	/**
	 * @param product_area_ref the product_area_ref to set
	 */
	public void setProduct_area_ref(Product_area_ref product_area_ref) {
		this.product_area_ref = product_area_ref;
	}
}

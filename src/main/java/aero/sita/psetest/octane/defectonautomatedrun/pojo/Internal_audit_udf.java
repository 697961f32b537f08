package aero.sita.psetest.octane.defectonautomatedrun.pojo;

/**
 * Not filled by any request yet; left null, it is omitted from the defect body.
 */
public class Internal_audit_udf {

}

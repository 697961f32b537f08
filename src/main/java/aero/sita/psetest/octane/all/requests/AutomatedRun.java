/*
 * Reports one test execution to an Octane workspace. AutomatedRunRequest builds a JAXB Test_result
 * from its arguments and static settings, marshals it to target/test_result.xml, and also echoes
 * it to standard output. It then POSTs that file to the workspace test-results endpoint and
 * returns the response body as text. The static settings come from OctaneProperties.properties at
 * class initialisation, and readOctanePropertyFile loads the file afresh for each field. When both
 * client id and secret are configured, the request uses sign-in session cookies; otherwise it uses
 * HTTP basic auth with userId and pwd.
 */
package aero.sita.psetest.octane.all.requests;

import aero.sita.psetest.automation.driver.OctaneAutomationDriver;
import aero.sita.psetest.automation.selenium.constants.IGlobalConstants;
import aero.sita.psetest.octane.automatedrun.pojo.Build;
import aero.sita.psetest.octane.automatedrun.pojo.Environment;
import aero.sita.psetest.octane.automatedrun.pojo.Product_area_ref;
import aero.sita.psetest.octane.automatedrun.pojo.Product_areas;
import aero.sita.psetest.octane.automatedrun.pojo.Release_ref;
import aero.sita.psetest.octane.automatedrun.pojo.Suite_ref;
import aero.sita.psetest.octane.automatedrun.pojo.Taxonomy;
import aero.sita.psetest.octane.automatedrun.pojo.Test_field;
import aero.sita.psetest.octane.automatedrun.pojo.Test_result;
import aero.sita.psetest.octane.automatedrun.pojo.Test_run;

import io.restassured.RestAssured;
import io.restassured.http.Header;
import io.restassured.http.Headers;
import io.restassured.response.Response;
import io.restassured.response.ResponseBody;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.lang3.SystemUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AutomatedRun extends OctaneAutomationDriver{

	private static final Logger LOG = LogManager.getLogger();

	public static String AutomatedRunRequest(String octaneBaseUrl,String sspace, String wspace, String userId, String pwd, String testName,
			String className, String packageName, String status, String started, String duration)
	{
		Test_result test_result=new Test_result();

		// A Build element is added only when build, server and job are all non-null and non-empty;
		// if any one is missing, the whole element is dropped.
		if(buildID!=null && !buildID.isEmpty() && serverID!=null && !serverID.isEmpty() && jobID!=null && !jobID.isEmpty()) {
			Build bld=new Build();
			bld.setBuild_id(buildID);
			bld.setServer_id(serverID);
			bld.setJob_id(jobID);
			
			test_result.setBuild(bld);
		}

		// The suite reference depends on suite alone, and externalRunID is copied even when
		// absent, which leaves it null.
		if(suite!=null && !suite.isEmpty()) {
			Suite_ref suit = new Suite_ref();
			suit.setId(suite);
			suit.setExternal_run_id(externalRunID);
			
			test_result.setSuite_ref(suit);
		}
		
		if(release!=null && !release.isEmpty()) {	
			Release_ref rele = new Release_ref();
			rele.setId(release);
			
			test_result.setRelease_ref(rele);
		}
		
		// The module property becomes the id of a single product area reference.
		if(module!=null && !module.isEmpty()) {
			Product_area_ref prodRef = new Product_area_ref();
			prodRef.setId(module);
			
			Product_areas prodArea = new Product_areas();
			prodArea.setProduct_area_ref(prodRef);
			
			test_result.setProduct_areas(prodArea);
		}
        
        // These four test fields are always sent, in this order, even when their property values
        // are null.
        Test_field testfield1=new Test_field();
        testfield1.setType("Framework");
        testfield1.setValue(testFramework);
        
        Test_field testfield2=new Test_field();
        testfield2.setType("Testing_Tool_Type");
        testfield2.setValue(testingTool);
        
        Test_field testfield3=new Test_field();
        testfield3.setType("Test_Level");
        testfield3.setValue(testLevel);
        
        Test_field testfield4=new Test_field();
        testfield4.setType("Test_Type");
        testfield4.setValue(testType);
        
        List<Test_field> testFields=new ArrayList<Test_field>();
        testFields.add(testfield1);
        testFields.add(testfield2);
        testFields.add(testfield3);
        testFields.add(testfield4);
        
        Test_field test_field= new Test_field();
        test_field.setTestFields(testFields);
        
        test_result.setTest_field(test_field);
        
        List<Taxonomy> taxonomies=new ArrayList<Taxonomy>();
        
        // Known environment names are matched case-insensitively and rewritten to a fixed casing,
        // so qa becomes QA; any other value is sent as written. The static field itself is
        // overwritten, so later calls see the normalised value, which maps to itself.
        if(envType!=null && !envType.isEmpty())
        {
                Taxonomy tax1=new Taxonomy();
                tax1.setType("AUT Env");
               
                if(envType.equalsIgnoreCase("dev")) {
                	envType="Dev";
                }
                else if(envType.equalsIgnoreCase("qa")) {
                	envType="QA";
                }
                else if(envType.equalsIgnoreCase("staging")) {
                	envType="Staging";
                }
                else if(envType.equalsIgnoreCase("production")) {
                	envType="Production";
                }
                tax1.setValue(envType);
        
                taxonomies.add(tax1);
        }
		
        // The OS gets the same normalisation, so IOS becomes iOS; unknown names pass through
        // unchanged.
        if(os!=null && !os.isEmpty())
        {
        	 
        	 if(os.equalsIgnoreCase("android")) {
        		 os="Android";
        	 }
        	 else if(os.equalsIgnoreCase("ios")) {
        		 os="iOS";
        	 }
        	 else if(os.equalsIgnoreCase("windows")) {
        		 os="Windows";
        	 }
        	 else if(os.equalsIgnoreCase("mac")) {
        		 os="Mac";
        	 }
        	Taxonomy tax2=new Taxonomy();
            tax2.setType("OS");
            tax2.setValue(os);

            taxonomies.add(tax2);
        }

        // Browser names are normalised the same way, so ie becomes IE and Chrome stays Chrome.
        if(browser!=null && !browser.isEmpty())
        {
        	 if(browser.equalsIgnoreCase("chrome")) {
        		 browser="Chrome";
        	 }
        	 else if(browser.equalsIgnoreCase("firefox")) {
        		 browser="Firefox";
        	 }
        	 else if(browser.equalsIgnoreCase("opera")) {
        		 browser="Opera";
        	 }
        	 else if(browser.equalsIgnoreCase("ie")) {
        		 browser="IE";
        	 }
        	 else if(browser.equalsIgnoreCase("edge")) {
        		 browser="Edge";
        	 }
        	 else if(browser.equalsIgnoreCase("safari")) {
        		 browser="Safari";
        	 }
        	Taxonomy tax3=new Taxonomy();
            tax3.setType("Browser");
            tax3.setValue(browser);

        	
        taxonomies.add(tax3);
        }
        
        // The environment is attached only when envType, os or browser produced at least one
        // taxonomy, so an empty environment element is never sent.
        if(!taxonomies.isEmpty()) {
        Environment environment=new Environment();
			environment.setTaxonomy(taxonomies);
			
			test_result.setEnvironment(environment);
        }
		
		Test_run test_run = new Test_run();
		test_run.setTestName(testName);
		test_run.setClassName(className);
		test_run.setPackageName(packageName);
		test_run.setStarted(started);
		test_run.setDuration(duration);
		// A non-null inherited errorObject overrides the status argument, so the run is reported
		// as Skipped. The next block then attaches the error's class name and localized message.
		if(errorObject!=null) {
			test_run.setStatus("Skipped");
		}
		else {
		test_run.setStatus(status);
		}
		
		if(errorObject!=null) {
		aero.sita.psetest.octane.automatedrun.pojo.Error err = new aero.sita.psetest.octane.automatedrun.pojo.Error();
		err.setType(errorObject.getClass().getName());
		err.setMessage(errorObject.getLocalizedMessage());
		
		test_run.setError(err);
		}
		
		// The run is nested twice: the outer Test_run only carries a one-element list holding the
		// real run.
		List<Test_run> testRuns = new ArrayList<Test_run>();
		testRuns.add(test_run);
		
		Test_run run = new Test_run();
		run.setTestRuns(testRuns);
		
		test_result.setTest_run(run);
		
		try {
			// Marshalling writes the file that is later posted as the request body, so it must
			// happen before either POST. A JAXBException is only logged, and the method still goes
			// on to the POST.
			JAXBContext contextObj = JAXBContext.newInstance(Test_result.class);
			Marshaller marshallerObj = contextObj.createMarshaller();
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			
			XMLfile = new File(System.getProperty("user.dir") + File.separator + "target" + File.separator + "test_result.xml");
			
			marshallerObj.marshal(test_result, XMLfile);
			
			marshallerObj.marshal(test_result, System.out);
		}  
		catch (JAXBException e) {
			LOG.error(e.getLocalizedMessage());
			e.printStackTrace();
		}
		
		// Only the basic-auth branch uses this URI, which carries skip-errors=true; the sign-in
		// branch posts to the same path without that parameter.
		String URI=octaneBaseUrl+"/api/shared_spaces/"+sspace+"/workspaces/"+wspace+"/test-results?skip-errors=true";

		List<Header> headerlist = new ArrayList<Header>();
		headerlist.add(new Header("Content-Type","application/xml"));
		// Both POST branches send the XML with these headers, including the two tech-preview
		// markers.
		headerlist.add(new Header("ALM-OCTANE-TECH-PREVIEW","true"));
		headerlist.add(new Header("HPECLIENTTYPE","HPE_REST_API_TECH_PREVIEW"));
		Headers headers = new Headers(headerlist);
		
		ResponseBody<?> body = null;
		// Sign-in is chosen only when clientID and clientSecret are both non-null and non-empty.
		// The JSON sign-in body is built by string concatenation.
		if(clientID!=null && clientSecret!=null && !clientID.isEmpty() && !clientSecret.isEmpty()) {
			
			List<Header> headerlist1 = new ArrayList<Header>();
			headerlist1.add(new Header("Content-Type","application/json"));

			Headers headers1 = new Headers(headerlist1);
			
			Response response = RestAssured.given()
	                .headers(headers1)
	                .body("{\r\n"
	                		+ "\"client_id\": \""+clientID+"\",\r\n"
	                		+ "\"client_secret\": \""+clientSecret+"\"\r\n"
	                		+ "}")
	                 .when()
	                 .post(octaneBaseUrl+"/authentication/sign_in")
	                 .andReturn();
			
			
			// The session cookies returned by sign_in authenticate the following results POST.
			Map<String,String> cookies = response.getCookies();
			
			String resultURI = octaneBaseUrl+"/api/shared_spaces/"+ sspace +"/workspaces/"+ wspace +"/test-results";
			
			response = RestAssured.given().headers(headers).cookies(cookies)
		    		.body(XMLfile)
		    		.when().post(resultURI)
					    		.andReturn();
			
		    body = response.getBody();
		}
		
		else {
			Response response = RestAssured.given().auth().basic(userId,pwd)
			.headers(headers)
			.body(XMLfile).post(URI).andReturn();
			body = response.getBody();
		}
		
		// The body text is printed and returned as received, whatever payload the server sent.
		String res = body.asString();
		
		System.out.println(res);
				
		return res;		
	}
	
	/**
	 * Each static field calls readOctanePropertyFile separately, so the properties file is opened
	 * once per field during class initialisation. A key absent from the file yields null, which
	 * the checks above treat as not configured.
	 */
	private static String release = readOctanePropertyFile().getProperty("release");
	private static String module = readOctanePropertyFile().getProperty("module");
	private static String envType = readOctanePropertyFile().getProperty("envType");
	private static String os = readOctanePropertyFile().getProperty("os");
	private static String browser = readOctanePropertyFile().getProperty("browser");
	private static String suite = readOctanePropertyFile().getProperty("suite");
	private static String externalRunID = readOctanePropertyFile().getProperty("externalRunID");
	private static String buildID = readOctanePropertyFile().getProperty("build");
	private static String serverID = readOctanePropertyFile().getProperty("server");
	private static String jobID = readOctanePropertyFile().getProperty("job");
	private static String testFramework = readOctanePropertyFile().getProperty("testFramework");
	private static String testingTool = readOctanePropertyFile().getProperty("testingTool");
	private static String testLevel = readOctanePropertyFile().getProperty("testLevel");
	private static String testType = readOctanePropertyFile().getProperty("testType");
	private static String clientID = readOctanePropertyFile().getProperty("clientID");
	private static String clientSecret = readOctanePropertyFile().getProperty("clientSecret");
	/**
	 * Assigned during marshalling and read by both POST branches as the request body.
	 */
	private static File XMLfile;
	
	/**
	 * The path is the user directory plus IGlobalConstants.GLOBAL_MAIN_RESOURCES_FOLDER. Any
	 * failure to open or load the file is swallowed, which returns an empty Properties so every
	 * lookup gives null.
	 */
	private static Properties readOctanePropertyFile(){

		Properties prop = new Properties();
		try {
		FileReader reader = new FileReader(SystemUtils.getUserDir() + IGlobalConstants.GLOBAL_MAIN_RESOURCES_FOLDER + "OctaneProperties.properties");
		prop.load(reader);
		} 
		catch (Exception e) {
		}
		return prop;
	}
}

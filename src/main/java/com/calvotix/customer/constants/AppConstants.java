/*
 * Collects string keys and int codes as static final values, with no logic. By their prefixes they
 * group into report and dealer field keys, keys beginning SP_USER_, status and type codes, two
 * request codes, list size limits, a configuration URL, and the name of a database file with one
 * history table and its column names. A constant can be renamed without effect at run time,
 * whereas editing a value changes the key itself.
 */
package com.calvotix.customer.constants;

public class AppConstants {

	public static final String DEALER_CITY_CODE = "dealer_citycode";
	public static final String DEALER_AREA_CODE = "dealer_areacode";
	public static final String DEALER_ADDRESS_PATH = "dealer_addresspath";
	public static final String DEALER_ADDRESS_PATH_LENGTH = "dealer_addresspath_length";
	public static final String DEALER_ORIGINAL_IMG_PATH = "dealer_original_imgpath";
	public static final String SALE_TIME = "sale_time";
	public static final String QUERY_TIMES = "query_times";
	public static final String IS_REPORTED = "is_reported";
	public static final String MM_REPORT = "mm_report";
	public static final String FOREIGN_KEY = "foreign_key";
	public static final String REPORTOR_NAME = "reportor_name";
	public static final String REPORTOR_PHONE = "reportor_phone";
	public static final String REPORTOR_PROBLEM = "reportor_problem";
	public static final String REPORTOR_SELLER = "reportor_seller";
	public static final String REPORTOR_PHOTOS = "reportor_photos";

	//投诉记录的字段
	public static final String REPORTOR_REASON = "reportor_reason";
	public static final String REPORTOR_PROVINCE = "reportor_province";
	public static final String REPORTOR_CITY = "reportor_city";
	public static final String REPORTOR_AREA = "reportor_area";
	public static final String REPORTOR_ADDRESS = "reportor_address";
	public static final String REPORTOR_URL = "reportor_url";

	public static final String MM_REPORT_RESULT = "mm_report_result";
	public static final String REPORT_SUBMIT_TIME = "report_submit_time";
	/**
	 * The value is spelled differently from the constant's name; anything keyed by this string
	 * relies on the value exactly as written.
	 */
	public static final String REPORT_SUBMIT_STATUS = "report_submit_stutas";
	public static final String REPORT_HANDLE_TIME = "report_handle_time";
	public static final String REPORT_ASSESS_TIME = "report_assess_time";
	/**
	 * Together with STATUS_ONE and STATUS_TWO, this forms the status codes 0, 1 and 2.
	 */
	public static final int STATUS_NONE = 0;
	public static final String REPORT_HANDLE_CONTENT = "report_handle_content";
	public static final String REPORT_HANDLE_ASSESS = "report_handle_assess";

	/**
	 * Upper and lower list sizes, 10 and 5.
	 */
	public static final int LIST_MAX_COUNT = 10;
	public static final int LIST_MIN_COUNT = 5;

	/**
	 * A fixed address built into the class, separate from the SP_USER_ keys below.
	 */
	public static final String SERVER_CONFIG_URL = "http://www.config-server.example/server.json";

	public static final String MM_SHARE_PERSON = "mm_shareper";

	/**
	 * The SP_USER_ keys all have distinct values, so no two of them can overwrite each other in
	 * one store.
	 */
	public static final String SP_USER_PHONE = "sp_user_phone";
	public static final String SP_USER_NAME = "sp_user_name";
	public static final String SP_USER_SERVER_URL = "sp_user_serverurl";
	public static final String SP_USER_LATITUDE = "sp_user_latitude";
	public static final String SP_USER_LONGITUDE = "sp_user_longitude";
	public static final String SP_USER_SERVER_IP = "sp_user_serverIp";
	public static final String SP_USER_SERVER_PORT = "sp_user_serverPort";
	public static final String SP_USER_DOMAIN_NAME = "sp_user_domainName";
	public static final String SP_USER_URL_PATH = "sp_user_urlPath";
	public static final String SP_USER_RESULT_TIP1 = "sp_user_resulttip1";
	public static final String SP_USER_RESULT_TIP2 = "sp_user_resulttip2";
	public static final String SP_USER_RESULT_TIP3 = "sp_user_resulttip3";
	public static final String SP_USER_RESULT_TIP4 = "sp_user_resulttip4";
	public static final String SP_USER_FIRST_FLAG = "sp_user_firstFlag";
	public static final String SP_USER_START_FLAG = "sp_user_startFlag";
	
	/**
	 * Distinct values 100 and 101, so code that compares request codes can tell the two requests
	 * apart.
	 */
	public static final int REQUEST_CODE_FIRST = 100;
	public static final int REQUEST_CODE_SECOND = 101;

	public static final int STATUS_ONE = 1;
	public static final int STATUS_TWO = 2;
	/**
	 * The type codes reuse 0, 1 and 2, the same numbers as the status codes, so a bare int does
	 * not say which set it belongs to.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	/**
	 * Database file name; HISTORY_TABLE and the column names that follow are plain strings tied to
	 * each other only by their values.
	 */
	public static final String DATABASE_NAME = "mm.db";

	public static final String HISTORY_TABLE = "mm_history_list";

	/**
	 * _id is the row id column name that Android cursor adapters expect.
	 */
	public static final String ID_COLUMN = "_id";
	public static final String GOODS_CODE = "goods_code";
	public static final String GOODS_CODE_IMG = "goods_code_img";
	public static final String GOODS_NAME = "goods_name";
	public static final String GOODS_NORM = "goods_norm";
	public static final String GOODS_DESCRIPTION = "goods_description";
	public static final String GOODS_IMG_PATH = "goods_imgpath";
	public static final String GOODS_ORIGINAL_IMG_PATH = "goods_original_imgpath";
	public static final String GOODS_IMG_PATH_LENGTH = "goods_imgpath_length";
	public static final String QUERY_TIME = "query_time";
	/**
	 * The value is spelled user_evalution; lookups depend on that exact string.
	 */
	public static final String USER_EVALUATION = "user_evalution";
	public static final String GOODS_COMPLAIN = "goods_complain";
	public static final String PRODUCTION_DATE = "production_date";
	public static final String PRODUCTION_FIRM = "production_firm";
	public static final String END_DISTRIBUTOR = "end_distributor";
	public static final String DEALER_ADDRESS = "dealer_address";
	public static final String DEALER_CODE = "dealer_code";
	public static final String DEALER_PROV_CODE = "dealer_provcode";
	

}

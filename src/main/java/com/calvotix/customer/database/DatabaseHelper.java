/*
 * Keeps a local SQLite store with two tables, a history of scans and a table of reports, and maps
 * ScanRecord and ProductInfo objects to and from their rows. One shared instance opens the
 * database file mm.db at schema version 2. onCreate builds both tables, and onUpgrade adds
 * goods_description to history for databases still at version 1. Inserts copy every getter into
 * ContentValues and queries rebuild objects column by column. Updates find history rows by
 * query_time and report rows by phone plus foreign_key, and methods that return a Cursor leave
 * closing it to the caller.
 */
package com.calvotix.customer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calvotix.customer.model.ProductInfo;
import com.calvotix.customer.model.ScanRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String LOG_TAG = "DBHelper";
	/**
	 * Shared instance handed out by getInstance. It is created on the first call and reused
	 * afterwards, so the context given in later calls has no effect.
	 */
	private static DatabaseHelper instance = null;

	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	/**
	 * Private, so instances are only made through getInstance.
	 */
	private DatabaseHelper(Context context) {
		// Uses file name mm.db, the default cursor factory and schema version 2. Raising this
		// number makes SQLiteOpenHelper call onUpgrade on existing databases, passing their stored
		// version as oldVersion.
		super(context, "mm.db", null, 2);
		Log.i(LOG_TAG, "DBHelper");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database has no schema yet. Both create statements use "if not
		// exists", so calling them again on an existing database leaves the tables as they are.
		createHistoryTable(db);
		createReportTable(db);
	}

	/**
	 * 报备表
	 */
	public void createReportTable(SQLiteDatabase db) {
		Log.i(LOG_TAG, "onCreateReportInfo");
		// The create statement runs in its own transaction. setTransactionSuccessful before
		// endTransaction commits it, while an exception from execSQL skips that call, so
		// endTransaction rolls back.
		db.beginTransaction();
		try {
			// foreign_key is the column that queryReport and both report updates select on. Every
			// column except _id and report_submit_stutas is text.
			String CREATE_TABLE_REPORT_INFO = "create table if not exists mm_report("
					+ "_id integer primary key autoincrement,"
					+ "foreign_key text,"
					+ "reportor_name text,"
					+ "reportor_phone text,"
					+ "reportor_problem text,"
					+ "reportor_seller text,"
					+ "reportor_reason text,"
					+ "reportor_province text,"
					+ "reportor_city text,"
					+ "reportor_area text,"
					+ "reportor_address text,"
					+ "reportor_url text,"
					+ "report_handle_content text,"
					+ "report_handle_assess text,"
					+ "report_handle_time text,"
					+ "report_assess_time text,"
					+ "report_submit_stutas integer,"
					+ "reportor_photos text"
					+ ");";
			db.execSQL(CREATE_TABLE_REPORT_INFO);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 查询历史表
	 */
	public void createHistoryTable(SQLiteDatabase db) {
		Log.i(LOG_TAG, "onCreateHistoryList");
		db.beginTransaction();
		try {
			// query_time holds the scan time as a number and serves as the row's identity in the
			// update and delete methods. The province, city and area codes, evaluation, complaint,
			// query count and reported flag are stored as integers.
			String CREATE_TABLE_HISTORY_INFO = "create table if not exists mm_history_list("
					+ "_id integer primary key autoincrement,"
					+ "goods_name text,"
					+ "goods_code text,"
					+ "goods_code_img text,"
					+ "goods_norm text,"
					+ "goods_imgpath text,"
					+ "goods_imgpath_length text,"
					+ "goods_original_imgpath text,"
					+ "goods_description text,"
					+ "query_time long,"
					+ "user_evalution integer,"
					+ "goods_complain integer,"
					+ "production_date text,"
					+ "production_firm text,"
					+ "end_distributor text,"
					+ "dealer_address text,"
					+ "dealer_code text,"
					+ "dealer_provcode integer,"
					+ "dealer_citycode integer,"
					+ "dealer_areacode integer,"
					+ "dealer_addresspath text,"
					+ "dealer_addresspath_length text,"
					+ "dealer_original_imgpath text,"
					+ "query_times integer,"
					+ "is_reported integer,"
					+ "sp_user_latitude text,"
					+ "sp_user_longitude text,"
					+ "sale_time text"
					+ ");";
			db.execSQL(CREATE_TABLE_HISTORY_INFO);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}


	/**
	 * 插入历史表
	 */
	public void insertHistory(ScanRecord scanRecord) {

		Log.i(LOG_TAG, "insertHistoryList");
		// getWritableDatabase opens the file, running onCreate or onUpgrade first if the stored
		// schema needs it.
		SQLiteDatabase db = getWritableDatabase();
		String goods_code = scanRecord.getCommodityCode();
		String goods_codeImg = scanRecord.getCodeImageUrl();
		String goods_name = scanRecord.getGoodsName();
		String goods_norm = scanRecord.getGoodsNorm();
		String goods_imgpath = scanRecord.getImageUrl();
		String goods_original_imgpath = scanRecord.getOriginalImageUrl();
		// The scan time becomes query_time, the value used later to find this row again in
		// updateHistoryReported, updateHistoryEvaluation and deleteHistory.
		long query_time = scanRecord.getScanTime();
		int user_evalution = scanRecord.getEvaluation();
		int goods_complain = scanRecord.getComplaint();
		String goods_description = scanRecord.getDescriptionUrl();
		String goods_imgpath_length = scanRecord.getGoodsImageLength();
		String production_date = scanRecord.getProductionDate();
		String production_firm = scanRecord.getProducer();
		String end_distributor = scanRecord.getDealerName();
		String sale_time = scanRecord.getSaleTime();
		String dealer_address = scanRecord.getDealerAddress();
		String dealer_code = scanRecord.getSellCode();
		String dealer_addresspath_length = scanRecord.getDealerImageLength();
		int dealer_provcode = scanRecord.getProvinceCode();
		int dealer_citycode = scanRecord.getCityCode();
		int dealer_areacode = scanRecord.getAreaCode();
		String dealer_addresspath = scanRecord.getDealerImageUrl();
		String dealer_original_imgpath = scanRecord.getDealerOriginalImageUrl();
		int query_times = scanRecord.getQueryTimes();
		int is_reported = scanRecord.getReported();
		String sp_user_latitude = scanRecord.getLatitude();
		String sp_user_longitude = scanRecord.getLongitude();
		// Each key must equal a column name from createHistoryTable. A key with no matching column
		// makes the insert fail.
		ContentValues values = new ContentValues();
		values.put("goods_name", goods_name);
		values.put("goods_code", goods_code);
		values.put("goods_code_img", goods_codeImg);
		values.put("query_time", query_time);
		values.put("goods_norm", goods_norm);
		values.put("goods_description", goods_description);
		values.put("goods_imgpath", goods_imgpath);
		values.put("goods_original_imgpath", goods_original_imgpath);
		values.put("goods_imgpath_length", goods_imgpath_length);
		values.put("user_evalution", user_evalution);
		values.put("goods_complain", goods_complain);
		values.put("production_date", production_date);
		values.put("production_firm", production_firm);
		values.put("end_distributor", end_distributor);
		values.put("dealer_address", dealer_address);
		values.put("dealer_code", dealer_code);
		values.put("dealer_provcode", dealer_provcode);
		values.put("dealer_citycode", dealer_citycode);
		values.put("dealer_areacode", dealer_areacode);
		values.put("dealer_addresspath", dealer_addresspath);
		values.put("dealer_original_imgpath", dealer_original_imgpath);
		values.put("dealer_addresspath_length", dealer_addresspath_length);
		values.put("sale_time", sale_time);
		values.put("query_times", query_times);
		values.put("is_reported", is_reported);
		values.put("sp_user_latitude", sp_user_latitude);
		values.put("sp_user_longitude", sp_user_longitude);
		db.insert("mm_history_list", null, values);
	}

	/**
	 * 插入到报备表
	 */
	public void insertReport(ProductInfo productInfo) {
		Log.i(LOG_TAG, "insertReport");
		SQLiteDatabase db = getWritableDatabase();
		// The report key is stored as foreign_key, which is how queryReport and the report updates
		// locate this row.
		String foreign_key = productInfo.getReportKey();
		String reportor_name = productInfo.getCustomerName();
		String reportor_phone = productInfo.getPhone();
		// The security code is kept in the reportor_problem column, and queryReport reads it back
		// into setSecurityCode.
		String reportor_problem = productInfo.getSecurityCode();
		String reportor_photos = productInfo.getImagePaths();
		String reportor_seller = productInfo.getSellName();
		String reportor_reason = productInfo.getReason();
		String reportor_province = productInfo.getProvince();
		String reportor_city = productInfo.getCity();
		String reportor_area = productInfo.getArea();
		String reportor_address = productInfo.getAddress();
		String reportor_url = productInfo.getServerUrl();
		String report_handle_content = productInfo.getHandleContent();
		String report_handle_assess = productInfo.getAssessContent();
		String report_handle_time = productInfo.getHandleTime();
		String report_assess_time = productInfo.getAssessTime();
		int report_submit_stutas = productInfo.getStatus();
		// Fills every column of mm_report except _id, including the handling and assessment fields
		// that the update methods overwrite later.
		ContentValues values = new ContentValues();
		values.put("foreign_key", foreign_key);
		values.put("reportor_name", reportor_name);
		values.put("reportor_phone", reportor_phone);
		values.put("reportor_problem", reportor_problem);
		values.put("reportor_seller", reportor_seller);
		values.put("reportor_photos", reportor_photos);
		values.put("reportor_reason", reportor_reason);
		values.put("reportor_province", reportor_province);
		values.put("reportor_city", reportor_city);
		values.put("reportor_area", reportor_area);
		values.put("reportor_address", reportor_address);
		values.put("reportor_url", reportor_url);
		values.put("report_submit_stutas", report_submit_stutas);
		values.put("report_handle_content", report_handle_content);
		values.put("report_handle_assess", report_handle_assess);
		values.put("report_handle_time", report_handle_time);
		values.put("report_assess_time", report_assess_time);
		db.insert("mm_report", null, values);
	}

	/**
	 * 查询所有历史
	 */
	public List<ScanRecord> queryAllHistory() {
		Log.i(LOG_TAG, "queryTotal");
		SQLiteDatabase db = getReadableDatabase();
		List<ScanRecord> list = new ArrayList<ScanRecord>();
		// Skips rows whose goods_name is null and returns the rest newest first by query_time. For
		// example, scans at times 100, 300 and 200 come back in the order 300, 200, 100.
		Cursor cursor = db.query("mm_history_list", null,
				"goods_name is not null ", null, null, null,
				"query_time desc");
		// Each row becomes a new ScanRecord. Columns are looked up by name, so their position in
		// the table does not matter.
		while (cursor.moveToNext()) {
			ScanRecord scanRecord = new ScanRecord();
			// 商品基本信息
			scanRecord.setGoodsName(cursor.getString(cursor
					.getColumnIndex("goods_name")));
			scanRecord.setCommodityCode(cursor.getString(cursor
					.getColumnIndex("goods_code")));
			scanRecord.setCodeImageUrl(cursor.getString(cursor
					.getColumnIndex("goods_code_img")));
			scanRecord.setGoodsNorm(cursor.getString(cursor
					.getColumnIndex("goods_norm")));
			scanRecord.setDescriptionUrl(cursor.getString(cursor
					.getColumnIndex("goods_description")));
			scanRecord.setImageUrl(cursor.getString(cursor
					.getColumnIndex("goods_imgpath")));
			scanRecord.setOriginalImageUrl(cursor.getString(cursor
					.getColumnIndex("goods_original_imgpath")));

			scanRecord.setGoodsImageLength(cursor.getString(cursor
					.getColumnIndex("goods_imgpath_length")));
			// query_time is read back as a long, matching the long that insertHistory stored.
			scanRecord.setScanTime(cursor.getLong(cursor.getColumnIndex("query_time")));
			scanRecord.setEvaluation(cursor.getInt(cursor
					.getColumnIndex("user_evalution")));
			scanRecord.setComplaint(cursor.getInt(cursor
					.getColumnIndex("goods_complain")));

			// 厂家&&出厂
			scanRecord.setProductionDate(cursor.getString(cursor
					.getColumnIndex("production_date")));
			scanRecord.setProducer(cursor.getString(cursor
					.getColumnIndex("production_firm")));
			scanRecord.setDealerName(cursor.getString(cursor
					.getColumnIndex("end_distributor")));

			// 终端零售商
			scanRecord.setDealerAddress(cursor.getString(cursor
					.getColumnIndex("dealer_address")));
			scanRecord.setSellCode(cursor.getString(cursor
					.getColumnIndex("dealer_code")));
			scanRecord.setProvinceCode(cursor.getInt(cursor
					.getColumnIndex("dealer_provcode")));
			scanRecord.setCityCode(cursor.getInt(cursor
					.getColumnIndex("dealer_citycode")));
			scanRecord.setAreaCode(cursor.getInt(cursor
					.getColumnIndex("dealer_areacode")));
			scanRecord.setDealerImageUrl(cursor.getString(cursor
					.getColumnIndex("dealer_addresspath")));
			scanRecord.setDealerOriginalImageUrl(cursor.getString(cursor
					.getColumnIndex("dealer_original_imgpath")));
			scanRecord.setDealerImageLength(cursor.getString(cursor
					.getColumnIndex("dealer_addresspath_length")));
			scanRecord.setSaleTime(cursor.getString(cursor
					.getColumnIndex("sale_time")));

			// 查询量 & 是否报备
			scanRecord.setQueryTimes(cursor.getInt(cursor
					.getColumnIndex("query_times")));
			scanRecord.setReported(cursor.getInt(cursor
					.getColumnIndex("is_reported")));

			// 经纬度
			scanRecord.setLatitude(cursor.getString(cursor
					.getColumnIndex("sp_user_latitude")));
			scanRecord.setLongitude(cursor.getString(cursor
					.getColumnIndex("sp_user_longitude")));
			list.add(scanRecord);
		}
		// The cursor is closed before returning, so the caller gets only the filled list and no
		// open cursor.
		cursor.close();
		return list;
	}

	/**
	 * 报备查询
	 */
	public ProductInfo queryReport(String key) {
		Log.i(LOG_TAG, "queryReportInfo");
		SQLiteDatabase db = getReadableDatabase();
		// The key is bound as a query argument, not concatenated into the SQL text.
		Cursor cursor = db.rawQuery("select * from mm_report where foreign_key=?", new String[] {key});
		// The item is created before the loop. With no matching row an unfilled ProductInfo is
		// returned, not null. With several matches each later row overwrites the fields, so the
		// last row wins. foreign_key itself is not copied into the result.
		ProductInfo item = new ProductInfo();
		while (cursor.moveToNext()) {
			item.setCustomerName(cursor.getString(cursor.
					getColumnIndex("reportor_name")));
			item.setPhone(cursor.getString(cursor.
					getColumnIndex("reportor_phone")));
			item.setSecurityCode(cursor.getString(cursor.
					getColumnIndex("reportor_problem")));
			item.setSellName(cursor.getString(cursor.
					getColumnIndex("reportor_seller")));
			item.setImagePaths(cursor.getString(cursor.
					getColumnIndex("reportor_photos")));
			item.setReason(cursor.getString(cursor.
					getColumnIndex("reportor_reason")));
			item.setProvince(cursor.getString(cursor.
					getColumnIndex("reportor_province")));
			item.setCity(cursor.getString(cursor.
					getColumnIndex("reportor_city")));
			item.setArea(cursor.getString(cursor.
					getColumnIndex("reportor_area")));
			item.setAddress(cursor.getString(cursor.
					getColumnIndex("reportor_address")));
			item.setServerUrl(cursor.getString(cursor
					.getColumnIndex("reportor_url")));
			item.setHandleContent(cursor.getString( cursor.
					getColumnIndex("report_handle_content")));
			item.setAssessContent(cursor.getString( cursor.
					getColumnIndex("report_handle_assess")));
			item.setHandleTime(cursor.getString(cursor.
					getColumnIndex("report_handle_time")));
			item.setAssessTime(cursor.getString(cursor.
					getColumnIndex("report_assess_time")));
			item.setStatus(cursor.getInt(cursor.
					getColumnIndex("report_submit_stutas")));
		}
		cursor.close();
		return item;
	}

	/**
	 * 按 query_time 更新历史记录的 is_reported
	 */
	public void updateHistoryReported(int is_reported, String query_time) {
		Log.i(LOG_TAG, "AppTestInfoDB update messageid");
		SQLiteDatabase db = getWritableDatabase();
		// Matches by query_time passed as a string, so every history row with that scan time gets
		// the new is_reported value.
		String selection = "query_time=?";
		String[] params = new String[] { query_time };
		ContentValues values = new ContentValues();
		values.put("is_reported", is_reported);
		db.update("mm_history_list", values, selection, params);
	}

	/**
	 * 更新报备的 处理结果
	 */
	public void updateReportHandleResult(int report_submit_stutas, String report_handle_assess, String report_assess_time, String foreign_key, String reportor_phone) {
		Log.i(LOG_TAG, "updateHandelResult");
		SQLiteDatabase db = getWritableDatabase();
		// A report row is chosen by phone and foreign_key together. A row matching only one of
		// them is left unchanged.
		String selection = "reportor_phone=? and foreign_key = ?";
		String[] params = new String[] { reportor_phone, foreign_key };
		ContentValues values = new ContentValues();
		values.put("report_submit_stutas", report_submit_stutas);
		values.put("report_handle_assess", report_handle_assess);
		values.put("report_assess_time", report_assess_time);
		db.update("mm_report", values, selection, params);
	}

	/**
	 * 更新报备的 报备处理内容
	 */
	public void updateReportHandleContent(String report_handle_content, String report_handle_time, String foreign_key, String reportor_phone) {
		Log.i(LOG_TAG, "updateHandelContent");
		SQLiteDatabase db = getWritableDatabase();
		// Uses the same phone-plus-key match as updateReportHandleResult, but writes the handling
		// content and its time instead of the assessment.
		String selection = "reportor_phone=? and foreign_key = ?";
		String[] params = new String[] { reportor_phone, foreign_key };
		ContentValues values = new ContentValues();
		values.put("report_handle_content", report_handle_content);
		values.put("report_handle_time", report_handle_time);
		db.update("mm_report", values, selection, params);
	}

	/**
	 * 更新 用户对扫描结果点赞 的信息
	 */
	public void updateHistoryEvaluation(int user_evalution, String query_time) {
		Log.i(LOG_TAG, "AppTestInfoDB update messageid");
		SQLiteDatabase db = getWritableDatabase();
		// Uses the same query_time match as updateHistoryReported, but writes user_evalution
		// instead of is_reported.
		String selection = "query_time=?";
		String[] params = new String[] { query_time };
		ContentValues values = new ContentValues();
		values.put("user_evalution", user_evalution);
		db.update("mm_history_list", values, selection, params);
	}

	/**
	 * 删除历史表数据
	 */
	public void deleteHistory(String goods_name, String query_time) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes rows only when goods_name and query_time both equal the given values.
		String selection = "goods_name = ? and query_time = ?";
		String[] params = new String[] {goods_name, query_time};
		db.delete("mm_history_list", selection, params);
	}

	/**
	 * 更新历史表数据
	 */
	public int updateHistoryItems(ContentValues contentValues, String selection, String[] params) {
		Log.i(LOG_TAG, "updateGoodsItem");
		SQLiteDatabase db = this.getWritableDatabase();
		// Passes selection and params through unchanged, with params filling the ? placeholders in
		// order. Returns the number of rows changed, and a null selection applies the update to
		// every row.
		return  db.update("mm_history_list", contentValues, selection, params);
	}

	/**
	 * 更新报备表数据
	 */
	public int updateReportItems(ContentValues contentValues, String selection, String[] params) {
		Log.i(LOG_TAG, "updateReportItem");
		SQLiteDatabase db = this.getWritableDatabase();
		// Same pass-through as updateHistoryItems, applied to mm_report.
		return  db.update("mm_report", contentValues, selection, params);
	}

	/**
	 * 查询历史表，按 orderBy 列倒序排列
	 */
	public Cursor queryHistoryCursor(String selection, String[] selectionArgs,
							  String orderBy) {
		Log.i(LOG_TAG, "queryGoodsListTab");
		SQLiteDatabase db = getReadableDatabase();
		// A non-null orderBy is always sorted descending, so "query_time" becomes "query_time
		// desc". Null leaves the order to SQLite. The returned cursor is still open and the caller
		// must close it.
		String order = orderBy == null ? null : orderBy + " desc";
		return db.query("mm_history_list", null, selection, selectionArgs,
				null, null, order);
	}

	/**
	 * 查询报备表，按 orderBy 列倒序排列
     */
	public Cursor queryReportCursor(String selection, String[] selectionArgs,
							  String orderBy) {
		Log.i(LOG_TAG, "queryReportListTab");
		SQLiteDatabase db = getReadableDatabase();
		// Appends "desc" the same way as queryHistoryCursor. The caller closes the cursor.
		String order = orderBy == null ? null : orderBy + " desc";
		return db.query("mm_report", null, selection, selectionArgs, null,null, order);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a version-1 database gets a schema change here. Going from 1 to 2 adds
		// goods_description, and any other oldVersion passes through unchanged.
		if(oldVersion == 1) {
			upgradeFromVersion1(db);
		}
	}

	private void upgradeFromVersion1(SQLiteDatabase db) {
		Log.i(LOG_TAG, "upgradeQueryToVersion1");
		db.beginTransaction();
		try {
			// Adds the column that onCreate already includes for new installs, so both paths end
			// with the same history columns. The report table is not touched.
			String ALTER_TABLE_HISTORY = "ALTER TABLE mm_history_list "
					+ "ADD goods_description text;";
			db.execSQL(ALTER_TABLE_HISTORY);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public boolean deleteDatabaseFile(Context context) {
		// Deletes the file named mm.db through the given context and returns whether it was
		// removed.
		return context.deleteDatabase("mm.db");
	}

	/**
	 * 清空历史表和报备表
	 */
	public void clearAllTables() {

		SQLiteDatabase db = this.getWritableDatabase();
		// Removes all rows but keeps both tables and their schema. Each delete is a separate
		// statement, so if the second one fails the history rows are already gone.
		db.execSQL("DELETE FROM mm_history_list");
		db.execSQL("DELETE FROM mm_report");

	}



}

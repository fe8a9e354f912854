package com.calvotix.customer.model;

import java.io.Serializable;

/**
 * One scan as stored in the history table: key = query time, brand = goods code, count = code picture URI, content = goods name, source = norm, note = goods thumbnail URL, batch2 = goods original URL, batch = producer, value = description URL, address = goods picture size, format = production date, imagePath = dealer name, product = dealer address, result = dealer code, rank/amount/total = province/city/area code, model = dealer thumbnail URL, note2 = dealer original URL, title = dealer picture size, date = sale time, length = query times, code = evaluation, status = complaint, count2 = reported flag, company/category = latitude/longitude.
 */
public class ScanRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private long key;
	private String brand;
	private String count;
	private String content;
	private String source;
	private String note;
	private String batch2;
	private String batch;
	private String value;
	private String address;
	private String format;
	private String imagePath;
	private String product;
	private String result;
	private int rank;
	private int amount;
	private int total;
	private String model;
	private String note2;
	private String title;
	private String date;
	private int length;
	private int code;
	private int status;
	private int count2;
	private String company;
	private String category;

	public long getKey() {
		return key;
	}

	public void setKey(long key) {
		this.key = key;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getBatch2() {
		return batch2;
	}

	public void setBatch2(String batch2) {
		this.batch2 = batch2;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNote2() {
		return note2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCount2() {
		return count2;
	}

	public void setCount2(int count2) {
		this.count2 = count2;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}

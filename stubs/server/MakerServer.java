/*
 * Stand-in for the maker's verification server (outside code that cannot be had): the host that
 * www.scan-service.example names and the /lordevex/ services behind it. It listens on 127.0.0.1
 * port 80 and answers from in-memory state seeded from stubs/data (catalogue.json, tips.json,
 * version.json, and the pictures, description page and update APK under stubs/data/www).
 * Everything on the wire is written and read with the app's own org.LORDEVEX.models classes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.LORDEVEX.models.dao.TversionInfo;
import org.LORDEVEX.models.dao.VerifyQueryMarksInfo;
import org.LORDEVEX.models.jsonutil.GsonUtils;
import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.message.MessageObjInfo;
import org.LORDEVEX.models.message.ShareAppSuggestReqInfo;
import org.LORDEVEX.models.message.ShareRegistReqInfo;
import org.LORDEVEX.models.message.ShareRequestInfo;
import org.LORDEVEX.models.message.ShareVersionReqInfo;
import org.LORDEVEX.models.message.ShareVersionRespInfo;
import org.LORDEVEX.models.message.SpecialMessageInfo;
import org.LORDEVEX.models.message.SpecialQueryReportReqInfo;
import org.LORDEVEX.models.message.SpecialQueryReportRespInfo;
import org.LORDEVEX.models.message.SpecialReportReqInfo;
import org.LORDEVEX.models.message.SpecialReportRespInfo;
import org.LORDEVEX.models.message.SpecialSecurityCodeReqInfo;
import org.LORDEVEX.models.message.SpecialSecurityCodeRespInfo;
import org.LORDEVEX.models.message.SpecialTreatReportReqInfo;
import org.LORDEVEX.models.message.SpecialTreatReportRespInfo;
import org.LORDEVEX.models.message.VerifyRequestInfo;
import org.LORDEVEX.models.message.VerifyResponseInfo;
import org.LORDEVEX.models.specialdao.CustomerReportInfo;

/**
 * The maker's server in one process: GET /server.json, the JSON services (getverifyserverinfo,
 * getreportserverinfo, getversioninfo, appproposal, verify), the binary SpecialMessageInfo
 * services at the URLs it hands out (verifycode: 2 -> 18; report, queryreport, treatreport:
 * 7 -> 23, 4 -> 20, 8 -> 24, 9 -> 25) and the files under stubs/data/www. Tests start it with
 * {@link #start()} and act as its operator through the public methods.
 */
public class MakerServer implements HttpHandler {

	private static final Path DATA = Paths.get("stubs", "data");
	private static final Path WWW = DATA.resolve("www");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'.0'");
	private static MakerServer instance;

	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final Random random = new Random();
	private final HttpServer http;
	/** Code -> the VerifyResponseInfo fields of that code (product, producer, dealer, times). */
	private final Map<String, JsonObject> catalogue;
	private final List<VerifyQueryMarksInfo> tips;
	private final TversionInfo version;
	private boolean refuseVersion;
	/** Code -> device id of every earlier query of that code. */
	private final Map<String, List<String>> queries = new HashMap<String, List<String>>();
	/** Phone -> the last security code sent to it. */
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final List<Report> reportList = new ArrayList<Report>();
	private final List<String> suggestionList = new ArrayList<String>();
	private final List<SpecialTreatReportReqInfo> feedbackList = new ArrayList<SpecialTreatReportReqInfo>();

	/** One report received: the request, its photos, and the record the operator handles. */
	private static class Report {
		SpecialReportReqInfo request;
		List<byte[]> photos;
		CustomerReportInfo info;
	}

	private MakerServer(HttpServer http) throws IOException {
		this.http = http;
		catalogue = gson.fromJson(read("catalogue.json"), new TypeToken<Map<String, JsonObject>>() {}.getType());
		tips = gson.fromJson(read("tips.json"), new TypeToken<List<VerifyQueryMarksInfo>>() {}.getType());
		version = gson.fromJson(read("version.json"), TversionInfo.class);
		http.createContext("/", this);
		http.start();
	}

	/** Starts the server once on 127.0.0.1 port 80 and returns it. */
	public static synchronized MakerServer start() {
		if (instance == null) {
			try {
				instance = new MakerServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
			} catch (IOException e) {
				throw new IllegalStateException("server stand-in cannot start on 127.0.0.1:80: " + e, e);
			}
		}
		return instance;
	}

	public static MakerServer get() {
		return start();
	}

	/**
	 * Starts the server and keeps running, printing what it does (SMS codes included). The
	 * operator types "handle PHONE CODE TEXT" to set the handling of a report.
	 */
	public static void main(String[] args) throws IOException {
		MakerServer server = start();
		log("listening, the app's base URL is " + server.base());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.command(line);
		}
	}

	/** One line of the operator's console: "handle PHONE CODE TEXT". */
	public synchronized void command(String line) {
		String[] words = line.trim().split("\\s+", 4);
		try {
			if (words.length == 4 && words[0].equals("handle")) {
				setHandling(words[1], words[2], words[3]);
			} else if (!line.trim().isEmpty()) {
				log("operator commands: handle PHONE CODE TEXT");
			}
		} catch (IllegalArgumentException e) {
			log(e.getMessage());
		}
	}

	/** The last security code sent to that phone (the SMS gateway's log), or null. */
	public synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** Operator: sets the handling of the latest report of that phone on that code. */
	public synchronized void setHandling(String phone, String commodityCode, String text) {
		List<CustomerReportInfo> list = reportsOf(phone, commodityCode);
		if (list.isEmpty()) {
			throw new IllegalArgumentException("no report of " + phone + " on " + commodityCode);
		}
		CustomerReportInfo info = list.get(list.size() - 1);
		info.setVerifyResult(text);
		info.setVerifyTime(LocalDateTime.now().format(TIME));
		log("operator: report #" + info.getId() + " handled: " + text);
	}

	public synchronized List<String> suggestions() {
		return new ArrayList<String>(suggestionList);
	}

	public synchronized List<SpecialReportReqInfo> reports() {
		List<SpecialReportReqInfo> list = new ArrayList<SpecialReportReqInfo>();
		for (Report r : reportList) {
			list.add(r.request);
		}
		return list;
	}

	/** The photos that came with a report that {@link #reports()} lists. */
	public synchronized List<byte[]> photos(SpecialReportReqInfo report) {
		for (Report r : reportList) {
			if (r.request == report) {
				return new ArrayList<byte[]>(r.photos);
			}
		}
		return Collections.emptyList();
	}

	public synchronized List<SpecialTreatReportReqInfo> feedbacks() {
		return new ArrayList<SpecialTreatReportReqInfo>(feedbackList);
	}

	public synchronized void setVersionCode(int versionCode) {
		version.setVersionCode(String.valueOf(versionCode));
	}

	public synchronized void setRefuseVersion(boolean refuse) {
		refuseVersion = refuse;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = "application/json;charset=UTF-8";
		byte[] reply;
		int status = 200;
		try {
			String service = path.startsWith("/lordevex/") ? path.substring("/lordevex/".length()) : null;
			if (path.equals("/server.json")) {
				JsonObject json = new JsonObject();
				json.addProperty("serverIP", http.getAddress().getAddress().getHostAddress());
				json.addProperty("port", http.getAddress().getPort());
				reply = utf8(json);
			} else if (service == null) {
				reply = null;
			} else if (exchange.getRequestMethod().equals("GET")) {
				reply = file(service);
				type = URLConnection.guessContentTypeFromName(service);
			} else if (service.equals("getverifyserverinfo")) {
				String code = request(body, VerifyRequestInfo.class).getCode();
				reply = serverInfo(code != null && !code.isEmpty(), "verifycode", true);
			} else if (service.equals("getreportserverinfo")) {
				reply = serverInfo(catalogue.containsKey(request(body, ShareRequestInfo.class).getCode()), "report", false);
			} else if (service.equals("getversioninfo")) {
				reply = version(request(body, ShareVersionReqInfo.class));
			} else if (service.equals("appproposal")) {
				reply = suggestion(request(body, ShareAppSuggestReqInfo.class));
			} else if (service.equals("verify")) {
				reply = verifyPhone(request(body, ShareRegistReqInfo.class));
			} else {
				reply = message(body).encode();
				type = "application/octet-stream";
			}
		} catch (RuntimeException e) {
			log("bad request to " + path + ": " + e);
			reply = new byte[0];
			status = 400;
		}
		if (reply == null) {
			reply = new byte[0];
			status = 404;
		}
		log(exchange.getRequestMethod() + " " + path + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	/** A binary request: decoded with the library, answered with its create*Msg factories. */
	private SpecialMessageInfo message(byte[] body) {
		SpecialMessageInfo msg = new SpecialMessageInfo();
		if (!msg.decode(body)) {
			throw new IllegalArgumentException("not a message packet");
		}
		MessageObjInfo request = msg.parseJson();
		switch (msg.getMsgType()) {
		case 2:
			return SpecialMessageInfo.createVerifyRespMsg(verifyCode((VerifyRequestInfo) request));
		case 7:
			String phone = ((SpecialSecurityCodeReqInfo) request).getTeleNumber();
			if (phone == null || phone.trim().isEmpty()) {
				return SpecialMessageInfo.createGetSecurityCodeRespMsg(result(new SpecialSecurityCodeRespInfo(), 1, "手机号不能为空"));
			}
			sendSms(phone);
			return SpecialMessageInfo.createGetSecurityCodeRespMsg(result(new SpecialSecurityCodeRespInfo(), 0, "验证码已发送"));
		case 4:
			return SpecialMessageInfo.createReportRespMsg(report((SpecialReportReqInfo) request, msg.getDataContent()));
		case 8:
			return SpecialMessageInfo.createQueryReportRespMsg(queryReport((SpecialQueryReportReqInfo) request));
		case 9:
			return SpecialMessageInfo.createTreatReportRespMsg(treatReport((SpecialTreatReportReqInfo) request));
		default:
			throw new IllegalArgumentException("message type " + msg.getMsgType());
		}
	}

	/** 2 -> 18: the catalogue entry of the code, with the count of its earlier queries. */
	private VerifyResponseInfo verifyCode(VerifyRequestInfo request) {
		String code = request.getCode();
		JsonObject entry = catalogue.get(code);
		if (entry == null) {
			log("verify " + code + ": unknown code");
			return result(new VerifyResponseInfo(), 1, "查无此码，谨防假冒");
		}
		VerifyResponseInfo resp = gson.fromJson(entry, VerifyResponseInfo.class);
		List<String> earlier = queries.computeIfAbsent(code, k -> new ArrayList<String>());
		resp.setTotalQueryCount(earlier.size());
		resp.setQueryCount(Collections.frequency(earlier, request.getMeid()));
		earlier.add(request.getMeid());
		log("verify " + code + ": genuine, queried " + resp.getTotalQueryCount() + " times before");
		return result(resp, 0, "正品");
	}

	/** 4 -> 20: kept with its photos when the phone's security code matches. */
	private SpecialReportRespInfo report(SpecialReportReqInfo request, byte[] data) {
		String sent = smsCodes.get(request.getCustomerTele());
		if (sent == null || !sent.equals(request.getSecurityCode())) {
			return result(new SpecialReportRespInfo(), 1, "验证码错误");
		}
		if (!catalogue.containsKey(request.getCommodityCode())) {
			return result(new SpecialReportRespInfo(), 2, "防伪码不存在");
		}
		// The photos follow the JSON as (4-byte big-endian length, PNG bytes) pairs.
		List<byte[]> photos = new ArrayList<byte[]>();
		ByteBuffer buffer = ByteBuffer.wrap(data == null ? new byte[0] : data);
		while (buffer.remaining() >= 4) {
			int length = buffer.getInt();
			if (length < 0 || length > buffer.remaining()) {
				break;
			}
			byte[] photo = new byte[length];
			buffer.get(photo);
			photos.add(photo);
		}
		if (buffer.hasRemaining()) {
			return result(new SpecialReportRespInfo(), 3, "照片数据有误");
		}
		Report report = new Report();
		report.request = request;
		report.photos = photos;
		report.info = new CustomerReportInfo();
		report.info.setId(reportList.size() + 1);
		report.info.setCustomerTele(request.getCustomerTele());
		report.info.setCommodityCode(request.getCommodityCode());
		report.info.setSellName(request.getSellName());
		report.info.setSellCode(request.getSellCode());
		report.info.setSellAddress(request.getSellAddress());
		report.info.setReportReason(request.getReportReason());
		report.info.setReportReasonCode(request.getReportReasonCode());
		report.info.setLatitude(request.getLatitude());
		report.info.setLongitude(request.getLongitude());
		report.info.setInDbTime(LocalDateTime.now().format(TIME));
		reportList.add(report);
		log("report #" + report.info.getId() + " from " + request.getCustomerTele() + " on " + request.getCommodityCode()
				+ " (" + request.getReportReason() + "), " + photos.size() + " photos");
		return result(new SpecialReportRespInfo(), 0, "举报已受理");
	}

	/** 8 -> 24: the reports of that phone on that code; the latest must have been handled. */
	private SpecialQueryReportRespInfo queryReport(SpecialQueryReportReqInfo request) {
		SpecialQueryReportRespInfo resp = new SpecialQueryReportRespInfo();
		List<CustomerReportInfo> list = reportsOf(request.getCustomerPhone(), request.getCommodityCode());
		resp.setReportList(list);
		if (list.isEmpty()) {
			return result(resp, 1, "没有举报记录");
		}
		if (list.get(list.size() - 1).getVerifyResult() == null) {
			return result(resp, 2, "举报正在处理中");
		}
		return result(resp, 0, "成功");
	}

	/** 9 -> 25: the customer's view of a handled report. */
	private SpecialTreatReportRespInfo treatReport(SpecialTreatReportReqInfo request) {
		Integer id = request.getReportId();
		if (id == null || id < 1 || id > reportList.size() || reportList.get(id - 1).info.getVerifyResult() == null) {
			return result(new SpecialTreatReportRespInfo(), 1, "没有可评价的处理结果");
		}
		reportList.get(id - 1).info.setFeedBack(request.getTreatedResultCode() + " " + request.getTreatedResult());
		feedbackList.add(request);
		log("feedback on report #" + id + ": " + (Integer.valueOf(0).equals(request.getTreatedResultCode())
				? "satisfied" : "not satisfied: " + request.getTreatedResult()));
		return result(new SpecialTreatReportRespInfo(), 0, "感谢您的反馈");
	}

	/** getverifyserverinfo / getreportserverinfo: the URL of the binary service (and the tips). */
	private byte[] serverInfo(boolean ok, String service, boolean withTips) {
		JsonObject json = gson.toJsonTree(result(new CommonRespInfo(), ok ? 0 : 1, ok ? "成功" : "地址未获取到")).getAsJsonObject();
		json.addProperty("serverUrl", base() + service);
		if (withTips) {
			json.add("markList", gson.toJsonTree(tips));
		}
		return utf8(json);
	}

	private byte[] version(ShareVersionReqInfo request) {
		ShareVersionRespInfo resp = new ShareVersionRespInfo();
		if (refuseVersion) {
			return utf8(result(resp, 1, "暂时无法获取版本信息"));
		}
		TversionInfo info = new TversionInfo();
		info.setSystemType(request.getSystemType());
		info.setOsType(request.getOsType());
		info.setVersionCode(version.getVersionCode());
		info.setDescStr(version.getDescStr());
		info.setUrlStr(base() + version.getUrlStr());
		resp.setVersionInfo(info);
		return utf8(result(resp, 0, "成功"));
	}

	private byte[] suggestion(ShareAppSuggestReqInfo request) {
		String content = request.getContent();
		if (content == null || content.trim().isEmpty()) {
			return utf8(result(new CommonRespInfo(), 1, "意见内容不能为空"));
		}
		suggestionList.add(content);
		log("suggestion: " + content);
		return utf8(result(new CommonRespInfo(), 0, "感谢您的建议"));
	}

	/** verify: op type 1 sends a security code to the phone, op type 2 checks the code typed. */
	private byte[] verifyPhone(ShareRegistReqInfo request) {
		String phone = request.getUserInfo() == null ? null : request.getUserInfo().getTeleNumber();
		if (phone == null || phone.trim().isEmpty()) {
			return utf8(result(new CommonRespInfo(), 1, "手机号不能为空"));
		}
		if (Integer.valueOf(1).equals(request.getOpType())) {
			sendSms(phone);
			return utf8(result(new CommonRespInfo(), 0, "验证码已发送"));
		}
		if (Integer.valueOf(2).equals(request.getOpType())) {
			boolean ok = Objects.equals(smsCodes.get(phone), request.getVerityCode());
			log("verify phone " + phone + ": " + (ok ? "ok" : "wrong code"));
			return utf8(result(new CommonRespInfo(), ok ? 0 : 1, ok ? "验证成功" : "验证码错误"));
		}
		return utf8(result(new CommonRespInfo(), 2, "未知操作"));
	}

	private List<CustomerReportInfo> reportsOf(String phone, String commodityCode) {
		List<CustomerReportInfo> list = new ArrayList<CustomerReportInfo>();
		for (Report r : reportList) {
			if (Objects.equals(phone, r.info.getCustomerTele()) && Objects.equals(commodityCode, r.info.getCommodityCode())) {
				list.add(r.info);
			}
		}
		return list;
	}

	/** The SMS gateway: a random 6-digit code, kept for the phone and printed. */
	private void sendSms(String phone) {
		// No message reaches the phone: the code stays in this process, shown in its log and
		// returned by lastSmsCode, where tests read it instead of from a handset.
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		log("SMS to " + phone + ": your security code is " + code);
	}

	private String base() {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/lordevex/";
	}

	/** A JSON request as HttpUtils.postObject writes it (GsonUtils, "type" member). */
	private static <T extends MessageObjInfo> T request(byte[] body, Class<T> type) {
		return type.cast(Objects.requireNonNull(GsonUtils.getGson().fromJson(new String(body, StandardCharsets.UTF_8), MessageObjInfo.class)));
	}

	private static <T extends CommonRespInfo> T result(T resp, int code, String desc) {
		resp.setResultCode(code);
		resp.setResultDesc(desc);
		return resp;
	}

	private byte[] utf8(Object json) {
		return gson.toJson(json).getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] file(String name) throws IOException {
		Path file = WWW.resolve(name).normalize();
		return file.startsWith(WWW) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
	}

	private static void log(String line) {
		System.out.println("[maker] " + line);
	}
}

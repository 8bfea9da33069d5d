// Stand-in for the game's PHP API server, events part: the events a test adds (a lottery wheel, a
// questionnaire with its contact form, an H5 page) on top of the lobby's list (Act.getNowAct), the
// event awards and the wheel's prize (Act.getAward), the H5 page (Act.actHtml: Base64 of the
// zlib-packed page), the answers (Act.saveAnswer, answered with each option's share so far), the contact info (Act.saveUserInfo), the
// tutorial's reward (Gifts.playTask), and the files the app downloads from 127.0.0.1: the wheel
// image (/act/wheel.png) and the sound pack (/sound/pack.zip, a zip built here). The sound pack is
// a purchase: Gifts.soundDownload names the pack only when a test sets soundPackBought.
package stubs.php;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventModule implements PhpModule {
	/** The module the last server built registered; tests add events and read what it got. */
	public static volatile EventModule last;

	/** Events added after the lobby's ones (Act.getNowAct "ret"). */
	public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** The wheel's slot (1..10) a spin wins, and the text and chips an event's claim gives. */
	public String prize = "3";
	public String prizeText = "You won 300 chips";
	public long prizeChips = 300;
	/** Per player, as "mid/actID": the plain events found claimable (his next isGetAward 0 pays), and the claimed. */
	private final Set<String> offered = Collections.synchronizedSet(new HashSet<String>());
	public final Set<String> claimed = Collections.synchronizedSet(new HashSet<String>());
	/** Answers (Act.saveAnswer "extraInfo") and contact infos (Act.saveUserInfo params) received. */
	public final List<JSONObject> answers = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<JSONObject> contacts = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Chips the tutorial's end gives (Gifts.playTask), once per user. */
	public long tutorialReward = 500;
	private final List<Integer> tutorialDone = Collections.synchronizedList(new ArrayList<Integer>());
	/** Set by a test only: the user bought the sound pack. */
	public volatile boolean soundPackBought = false;
	/** The sound pack's files (name to bytes), zipped on request. */
	public final List<String> soundFiles = new ArrayList<String>();

	private PhpStubServer server;

	public EventModule() {
		soundFiles.add("chips.ogg");
		soundFiles.add("deal.ogg");
	}

	/** A lottery event: its claim button opens the wheel, whose image the stand-in serves. */
	public JSONObject addLottery(String id, String title) throws JSONException {
		JSONObject e = event(id, title, 0).put("isLottery", 1)
				.put("lotteryInfo", new JSONObject().put("img", wheelUrl()));
		events.add(e);
		return e;
	}

	/** A questionnaire event (actType 3): questions "question|option|option..." in order q1, q2. */
	public JSONObject addQuestionnaire(String id, String title) throws JSONException {
		JSONObject e = event(id, title, 3)
				.put("extraInfo", new JSONObject().put("q1", "Your favourite table?|Beginner|Pro").put("q2", "Play daily?|Yes|No"))
				.put("extraOrder", "q1|q2")
				.put("extraQuota", new JSONObject().put("StatTitle", title).put("StatClose", "Leave?").put("StatQuit", "Answer all")
						.put("ProfTitle", "Thanks").put("ProfTips", "Reward").put("showRewardPop", 1).put("showResultPop", 1));
		events.add(e);
		return e;
	}

	/** An H5 event (actType 8): its share button loads the page. */
	public JSONObject addH5(String id, String title) throws JSONException {
		JSONObject e = event(id, title, 8).put("actInfoUrl", base() + "/act/page.html?actID=" + id);
		events.add(e);
		return e;
	}

	private static JSONObject event(String id, String title, int actType) throws JSONException {
		return new JSONObject().put("actID", id).put("title", title).put("description", title + " event")
				.put("sort", 10 + Integer.parseInt(id) % 100).put("imgurl", "img").put("tabImg", "tag").put("version", "1")
				.put("startTime", 0).put("endTime", 0).put("actType", actType).put("isLottery", 0).put("plus", 0);
	}

	private JSONObject find(String id) {
		synchronized (events) {
			for (JSONObject e : events) {
				if (e.optString("actID").equals(id)) {
					return e;
				}
			}
		}
		return null;
	}

	/** Address of the wheel image the stand-in serves. */
	public String wheelUrl() {
		return base() + "/act/wheel.png";
	}

	private String base() {
		return server.getBase();
	}

	private static JSONObject ret(Object value) throws JSONException {
		return new JSONObject().put("ret", value);
	}

	@Override
	public void register(final PhpStubServer s) {
		this.server = s;
		last = this;
		final PhpStubServer.Handler lobbyEvents = s.handler("Act.getNowAct");
		s.on("Act.getNowAct", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				JSONArray all = new JSONArray();
				if (lobbyEvents != null) {
					Object lobby = lobbyEvents.handle(call);
					JSONArray a = lobby instanceof JSONObject ? ((JSONObject) lobby).optJSONArray("ret") : null;
					for (int i = 0; a != null && i < a.length(); i++) {
						all.put(a.get(i));
					}
				}
				synchronized (events) {
					for (JSONObject e : events) {
						all.put(e);
					}
				}
				return ret(all);
			}
		});
		// the player's award of one of these events: the wheel's spin (isGetAward 1), or a plain event's
		// (not a wheel, questionnaire or H5 page) in two calls of isGetAward 0, as the client sends both:
		// the first (the screen opened on it, or its tab picked) finds it claimable, the next (its claim
		// button) pays it; else its state
		s.on("Act.getAward", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				JSONObject e = find(call.param.optString("actID"));
				if (e == null) {
					return new JSONObject();
				}
				PhpStubServer.User u = call.user();
				String key = (u == null ? 0 : u.mid) + "/" + e.optString("actID");
				JSONObject r = new JSONObject().put("dec", "").put("result", 1).put("hasReward", 1);
				boolean plain = e.optInt("isLottery") == 0 && e.optInt("actType") != 3 && e.optInt("actType") != 8;
				boolean claim = call.param.optInt("isGetAward") == 1 || plain && offered.contains(key);
				boolean done = claimed.contains(key);
				if (!claim || done) {
					if (plain && !done) {
						offered.add(key);
					} else {
						offered.remove(key);
					}
					return ret(r.put("isShowSubmit", done ? 0 : 1).put("thisGift", "0"));
				}
				claimed.add(key);
				if (u != null) {
					u.mmoney += prizeChips;
				}
				return ret(r.put("isShowSubmit", 0).put("thisGift", e.optInt("isLottery") == 1 ? prize : "0")
						.put("dec", prizeText).put("money", prizeChips));
			}
		});
		s.on("Act.actHtml", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				String id = call.param.optString("actID");
				if (call.param.optInt("do") == 1) {
					// the page was shared
					return ret(new JSONObject().put("result", 1));
				}
				String html = "<html><body><h1>Event " + id + "</h1>"
						+ "<button onclick=\"ActShare.post('" + id + "','1','Join me')\">Share</button>"
						+ "<button onclick=\"ActClose.post(0)\">Close</button></body></html>";
				ByteArrayOutputStream packed = new ByteArrayOutputStream();
				DeflaterOutputStream out = new DeflaterOutputStream(packed, new Deflater());
				out.write(html.getBytes("UTF-8"));
				out.close();
				return ret(new JSONObject().put("msg", "").put("html", java.util.Base64.getEncoder().encodeToString(packed.toByteArray())));
			}
		});
		s.on("Act.saveAnswer", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				JSONObject a = call.param.optJSONObject("extraInfo");
				answers.add(a == null ? new JSONObject() : a);
				// the results so far: each question's options as "option#percent|..." of the answers received
				JSONObject e = find(call.param.optString("actID"));
				JSONObject questions = e.getJSONObject("extraInfo");
				JSONObject results = new JSONObject();
				List<JSONObject> received;
				synchronized (answers) {
					received = new ArrayList<JSONObject>(answers);
				}
				for (Iterator<String> q = questions.keys(); q.hasNext();) {
					String key = q.next();
					String[] options = questions.getString(key).split("\\|");
					StringBuilder r = new StringBuilder();
					for (int i = 1; i < options.length; i++) {
						int picked = 0;
						for (JSONObject x : received) {
							picked += x.optString(key).equals(String.valueOf(i)) ? 1 : 0;
						}
						r.append(i > 1 ? "|" : "").append(options[i]).append('#').append(picked * 100 / received.size());
					}
					results.put(key, r.toString());
				}
				return ret(new JSONObject().put("result", 1).put("dec", "Thanks for your answers").put("thisGift", "0")
						.put("extraInfo", results).put("extraOrder", e.optString("extraOrder")));
			}
		});
		s.on("Act.saveUserInfo", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				contacts.add(call.param);
				return ret(new JSONObject().put("result", 1));
			}
		});
		// the tutorial's reward: the chips given and the player's chips after it
		s.on("Gifts.playTask", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				PhpStubServer.User u = call.user();
				if (u == null) {
					return new JSONObject();
				}
				long given = 0;
				if (!tutorialDone.contains(u.mid)) {
					tutorialDone.add(u.mid);
					given = tutorialReward;
					u.mmoney += given;
				}
				return ret(new JSONObject().put("result", 1).put("money", given).put("mmoney", u.mmoney));
			}
		});
		s.on("/act/wheel.png", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = img.createGraphics();
				for (int i = 0; i < 10; i++) {
					g.setColor(i % 2 == 0 ? Color.ORANGE : Color.RED);
					g.fillArc(0, 0, 64, 64, i * 36, 36);
				}
				g.dispose();
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(img, "png", png);
				return png.toByteArray();
			}
		});
		s.on("Gifts.soundDownload", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				if (!soundPackBought) {
					return new JSONObject();
				}
				return ret(new JSONObject().put("error", 1).put("result",
						new JSONObject().put("url", base() + "/sound/pack.zip").put("ver", "1").put("name", "pack.zip")));
			}
		});
		s.on("/sound/pack.zip", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(bytes);
				for (String name : soundFiles) {
					zip.putNextEntry(new ZipEntry(name));
					zip.write(("sound " + name).getBytes("UTF-8"));
					zip.closeEntry();
				}
				zip.close();
				return bytes.toByteArray();
			}
		});
	}
}

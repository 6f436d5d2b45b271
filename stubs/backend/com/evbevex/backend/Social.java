package com.evbevex.backend;

import static com.evbevex.backend.Backend.answer;
import static com.evbevex.backend.Backend.complete;
import static com.evbevex.backend.Backend.number;
import static com.evbevex.backend.Market.newest;
import static com.evbevex.backend.Market.text;

import com.evbevex.model.CarSupply;
import com.evbevex.model.Company;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** Friends (the chat contacts) and the exchange centre's boards. */
public final class Social {

	private static final String[] GROUPS = {"lstOne", "lstTwo", "lstThree", "lstFour", "lstFive", "lstSix", "lstSeven", "lstEight"};

	static void install(Backend b) {
		b.route("addFriend.do", p -> {
			String userId = p.get("userId"), friendId = p.get("friendId");
			if (!b.users.containsKey(userId) || !b.users.containsKey(friendId)) {
				return answer(3);
			}
			b.friends.computeIfAbsent(userId, k -> new LinkedHashSet<String>()).add(friendId);
			b.friends.computeIfAbsent(friendId, k -> new LinkedHashSet<String>()).add(userId);
			return answer(1);
		});
		b.route("myFriend.do", p -> {
			Map<String, Object> r = answer(1);
			List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
			for (String key : GROUPS) {
				List<Map<String, Object>> group = new ArrayList<Map<String, Object>>();
				groups.add(group);
				r.put(key, group);
			}
			for (String id : b.friends.getOrDefault(p.get("id"), new LinkedHashSet<String>())) {
				int appType = number(b.users.get(id).get("appType"));
				if (appType >= 1 && appType <= 8) {
					groups.get(appType - 1).add(complete(b.users.get(id), Company.class));
				}
			}
			return r;
		});
		b.route("forumList.do", p -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> post : newest(b.posts)) {
				if (board(post.get("appType")) == board(p.get("appType"))) {
					list.add(complete(post, CarSupply.class));
				}
			}
			return Backend.list(Backend.page(list, p.get("page")));
		});
		b.route("releaseForum.do", p -> {
			Map<String, Object> user = b.users.get(p.get("id"));
			if (user == null || text(p, "title").isEmpty() || text(p, "content").isEmpty()) {
				return answer(2);
			}
			Map<String, Object> post = new LinkedHashMap<String, Object>();
			post.put("appType", number(p.get("appType")));
			post.put("id", p.get("id"));
			post.put("title", p.get("title"));
			post.put("content", p.get("content"));
			post.put("userName", text(user, "userName"));
			post.put("imgShowPath", text(user, "imgShowPath"));
			post.put("releaseDate", Backend.now());
			b.posts.add(post);
			return answer(1);
		});
	}

	/** The board of a user type: the lessors (1-4) share one. */
	private static int board(Object appType) {
		int type = number(appType);
		return type >= 1 && type <= 4 ? 1 : type;
	}

	// ---- for tests ----

	/** The user's friends' ids, in the order they were added. */
	public static List<String> friends(Backend b, String userId) {
		synchronized (b) {
			return new ArrayList<String>(b.friends.getOrDefault(userId, new LinkedHashSet<String>()));
		}
	}

	/** All posts, oldest first (copies): appType, id (poster), title, content, userName, imgShowPath, releaseDate. */
	public static List<Map<String, Object>> posts(Backend b) {
		synchronized (b) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> post : b.posts) {
				list.add(new LinkedHashMap<String, Object>(post));
			}
			return list;
		}
	}
}

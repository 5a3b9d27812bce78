/*
 * Turns bracketed tokens in chat text into inline emoji images and builds paged emoji lists for a
 * picker. loadEmojis must run first: it reads the "biaoqing" asset line by line and maps each
 * bracketed name to a drawable name. It keeps the entries whose drawable resolves and cuts them
 * into pages. The replace methods then scan text with a bracket pattern, look each token up in
 * that map and cover it with an ImageSpan of the drawable scaled to 30 by 30 dp. One shared
 * instance holds the map, the list and the pages.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import cn.velrenex.hybcanlendar.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.java.cn.velrenex.hybcanlendar.dao.ChatBiaoqing;

public class EmojiManager {

	/**
	 * 表情的宽
	 */
	public static final int EMOJI_WIDTH = 30;

	/**
	 * 表情的高
	 */
	public static final int EMOJI_HEIGHT = 30;

	private static EmojiManager instance;

	/**
	 * 表情字符串与表情资源对应的映射表
	 */
	private HashMap<String, String> emojiNameToResource = new HashMap<String, String>();

	/**
	 * Holds only entries whose drawable resolved, in asset-file order; the pages are cut from this
	 * list.
	 */
	private List<ChatBiaoqing> emojiList = new ArrayList<ChatBiaoqing>();
	
	/** 每一页表情的个数 */
	private int emojisPerPage = 17;
	
	/**
	 * Each page has 18 items: up to 17 emojis, blank padding items, then a delete item.
	 */
	public List<List<ChatBiaoqing>> pages = new ArrayList<List<ChatBiaoqing>>();

	private EmojiManager() {

	}

	/**
	 * Lazily created on first call, without locking.
	 */
	public static EmojiManager getInstance() {
		if (instance == null) {
			instance = new EmojiManager();
		}

		return instance;
	}

	/**
	 * 替换文本中的表情为表情图片
	 * 
	 * @param text
	 *            文本
	 * @param context
	 *            Context，非activity的Context对象，sample：getApplicationContext()
	 * @return spannableString 替换成表情后的spannable
	 */
	public SpannableString replaceExpressions(Context context, String text) {
		SpannableString spannableString = new SpannableString(text);

		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]",
				Pattern.CASE_INSENSITIVE);
		try {
			// An exception keeps any spans applied before it, so the returned text may be only
			// partly replaced.
			applySpans(context, spannableString, pattern, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}

	/**
	 * 替换文本中的表情为表情图片
	 * 
	 * @param spannable
	 *            文本
	 * @param context
	 *            Context，非activity的Context对象，sample：getApplicationContext()
	 * @return spannableString 替换成表情后的spannable
	 */
	public SpannableString replaceExpressionsInSpan(Context context,
			SpannableString spannable) {

		// Works on the given spannable in place and returns that same object.
		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]",
				Pattern.CASE_INSENSITIVE);
		try {
			applySpans(context, spannable, pattern, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return spannable;
	}


	/**
	 * 生成表情SpannableString
	 * 
	 * @param context
	 * @param resourceId
	 * @param text
	 * @return
	 */
	public SpannableString createEmojiSpan(Context context, int resourceId,
			String text) {
		SpannableString spannableString = null;
		// Null or empty text returns null; otherwise the whole text is covered by one span of the
		// given resource.
		if (TextUtils.isEmpty(text)) {
			return spannableString;
		}
		Bitmap unscaledBitmap = BitmapFactory.decodeResource(
				context.getResources(), resourceId);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap,
				ListUtil.dpToPx(context, EmojiManager.EMOJI_WIDTH),
				ListUtil.dpToPx(context, EmojiManager.EMOJI_HEIGHT), true);
		ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
		spannableString = new SpannableString(text);
		spannableString.setSpan(imageSpan, 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}

	/**
	 * Each call spans only the first known token at or after start, then recurses from just past
	 * it with a fresh matcher, so recursion depth equals the number of emojis replaced. For
	 * x[ab]y[cd] with both keys known, the first call spans 1 to 5 and recurses with start 5.
	 * There the token at 1 is skipped and the one at 6 is spanned to 10, the text length, so
	 * recursion stops.
	 */
	private void applySpans(Context context, SpannableString expSpannable,
			Pattern pattern, int start) throws Exception {

		Matcher matcher = pattern.matcher(expSpannable);
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < start) {
				continue;
			}

			String value = emojiNameToResource.get(key);

			// Tokens not in the map, and names whose drawable id is 0, are skipped, and the loop
			// moves on to the next match.
			if (TextUtils.isEmpty(value)) {
				continue;
			}
			int resId = context.getResources().getIdentifier(value, "drawable",
					context.getPackageName());

			// 通过上面匹配得到的字符串来生成图片资源id
			if (resId == 0) {
				continue;
			}
			Bitmap unscaledBitmap = BitmapFactory.decodeResource(context.getResources(),
					resId);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap, 
					ListUtil.dpToPx(context,EmojiManager.EMOJI_WIDTH),
					ListUtil.dpToPx(context,EmojiManager.EMOJI_HEIGHT), true);
			ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);

			int end = matcher.start() + key.length();
			// 将需要替换的位置用改表情图标替换掉
			expSpannable.setSpan(imageSpan, matcher.start(), end,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			if (end < expSpannable.length()) {
				// 如果整个字符串还未验证完，则继续。。。
				applySpans(context, expSpannable, pattern, end);
			}
			// The recursive call has already handled the rest of the text, so this loop stops
			// after one replacement.
			break;
		}
	}

	/**
	 * Calling this again appends duplicate entries and pages, since the list and the pages are
	 * never cleared.
	 */
	public void loadEmojis(Context context) {
		List<String> lines = readEmojiLines(context);
		registerEmojis(lines, context);
	}

	/**
	 * Each line is expected as a file name with extension, a comma, then the bracketed text. A
	 * line whose first field lacks a dot, or that has no comma, throws; the catch sits outside the
	 * loop, so the remaining lines are dropped and no pages are built.
	 */
	private void registerEmojis(List<String> lines, Context context) {
		if (lines != null) { // 读取表情
			try {

				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i);
					String[] lineArray = line.split(",");

					// 获取图片资源id
					String faceKey = lineArray[0].substring(0,
							lineArray[0].lastIndexOf(".")); // biaoqing_xxx
					String faceName = lineArray[1];// [微笑]
					// 注册表情映射
					emojiNameToResource.put(faceName, faceKey);

					// 获取图片资源id
					int rId = context.getResources().getIdentifier(faceKey,
							"drawable", context.getPackageName());

					if (rId != 0) {
						ChatBiaoqing item = new ChatBiaoqing();
						item.setId(rId);
						item.setCharacter(lineArray[1]);
						item.setFaceName(faceKey); // 像biaoqing_xxx
						emojiList.add(item);
					}
				}
				
				// Integer division happens before adding 0.1: 45 items give 45/17 = 2, then
				// ceil(2.1) = 3 pages; 0 items still give 1 page.
				int pagesCount = (int) Math.ceil((emojiList.size() / emojisPerPage + 0.1));
				// When the count is an exact multiple of 17, such as 34, the last page starts at
				// the list end and holds only blanks and the delete item.
				for (int i = 0; i < pagesCount; i++) {
					pages.add(getPage(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * For the page numbers used above, startIndex never exceeds the list size, so subList does not
	 * throw.
	 */
	private List<ChatBiaoqing> getPage(int page) {
		int startIndex = page * emojisPerPage;
		int endIndex = startIndex + emojisPerPage;
		if (endIndex > emojiList.size()) {
			endIndex = emojiList.size();
		}

		List<ChatBiaoqing> list = new ArrayList<ChatBiaoqing>();
		list.addAll(emojiList.subList(startIndex, endIndex));
		if (list.size() < emojisPerPage ) {
			for (int i = list.size(); i < emojisPerPage ; i++) {
				list.add(new ChatBiaoqing());
			}
		}
		// After padding the size is always exactly 17, so every page gets the delete item as its
		// 18th entry.
		if (list.size() == emojisPerPage ) {
			ChatBiaoqing item = new ChatBiaoqing();
			item.setId(R.drawable.face_del_icon);
			list.add(item);
		}

		return list;
	}



	/**
	 * Returns every line of the asset decoded as UTF-8, or null when opening or reading fails,
	 * which registerEmojis treats as nothing to load.
	 */
	public static List<String> readEmojiLines(Context context) {
		List<String> lines = null;
		InputStream is = null;
		try {
			lines = new ArrayList<String>();
			is = context.getResources().getAssets()
					.open("biaoqing"); // 存在Android项目assets目录下面的文件
			String line;
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"));
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			lines = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return lines;
	}

}

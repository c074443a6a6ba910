/*
 * Reads the app's list data from assets/data.json: "images" (cover URLs), "list" (the home items)
 * and "articles" (the article items), each item a [title, content] pair. Every call reads the
 * file again and returns a new list; an item's img is the cover at its index, counted round the
 * cover list.
 */
package com.norsaro.play.aone.util;

import com.norsaro.play.aone.App;
import com.norsaro.play.aone.entity.DataModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DataProvider {

    private static final String DATA_FILE = "data.json";

    private static JSONObject readData() {
        try (InputStream in = App.getContext().getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    private static List<String> readImages(JSONObject data) {
        List<String> images = new ArrayList<>();
        JSONArray array = data.optJSONArray("images");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                images.add(array.optString(i));
            }
        }
        return images;
    }

    private static List<DataModel> readItems(JSONObject data, String name) {
        List<String> images = readImages(data);
        List<DataModel> items = new ArrayList<>();
        JSONArray array = data.optJSONArray(name);
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONArray entry = array.optJSONArray(i);
            DataModel model = new DataModel();
            model.setTitle(entry.optString(0));
            model.setContent(entry.optString(1));
            if (!images.isEmpty()) {
                model.setImg(images.get(i % images.size()));
            }
            items.add(model);
        }
        return items;
    }

    /**
     * 首页数据
     */
    public static List<DataModel> getDataList() {
        return readItems(readData(), "list");
    }

    /**
     * 文章：the articles whose title or content contains the keyword.
     */
    public static List<DataModel> getArticles(String keyword) {
        List<DataModel> result = new ArrayList<>();
        for (DataModel model : readItems(readData(), "articles")) {
            if (model.getTitle().contains(keyword) || model.getContent().contains(keyword)) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * 封面图片地址
     */
    public static List<String> getImageList() {
        return readImages(readData());
    }
}

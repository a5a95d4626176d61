package com.elrotec.photoeditor.picsmaster;

import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The image-generation requests of the legacy AI screens. They use the same realtime JSON API as
 * RemoveObjectAi's inpaint call (key, prompt, init_image as base64, answer "output"). Blocking:
 * call off the main thread. The base address is AiEndpoints.modelsLabBase.
 */
public class ImageRequester {
    private static final String KEY = "YOUR_API_KEY";

    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();

    /**
     * Image to image: the photo (base64, no data prefix) restyled by the prompt. Returns the
     * address of the result as base64 text (for Base64Downloader), or null when the service
     * gives none.
     */
    public String ghibli(String b64Image, String prompt) throws IOException {
        try {
            JSONObject json = request(prompt);
            json.put("init_image", b64Image);
            json.put("strength", 0.7);
            json.put("base64", true);
            return firstOutput(post("v6/realtime/img2img", json));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Text to image: the bytes of the generated picture, or null when the service gives none. */
    public byte[] fetchImage(String prompt) throws IOException {
        String url;
        try {
            JSONObject json = request(prompt);
            json.put("base64", false);
            url = firstOutput(post("v6/realtime/text2img", json));
        } catch (JSONException e) {
            return null;
        }
        if (url == null) return null;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        }
    }

    private static JSONObject request(String prompt) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", KEY);
        json.put("prompt", prompt);
        json.put("negative_prompt", JSONObject.NULL);
        json.put("width", "512");
        json.put("height", "512");
        json.put("samples", "1");
        json.put("safety_checker", false);
        json.put("enhance_prompt", false);
        return json;
    }

    private JSONObject post(String path, JSONObject json) throws IOException, JSONException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Request request = new Request.Builder().url(AiEndpoints.getModelsLabBase() + path).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return new JSONObject(response.body().string());
        }
    }

    private static String firstOutput(JSONObject answer) {
        JSONArray output = answer.optJSONArray("output");
        return "success".equals(answer.optString("status")) && output != null && output.length() > 0
                ? output.optString(0, null) : null;
    }
}

/*
 * Parses a response body into T with the Gson adapter. When the result is a BaseEntry whose class
 * carries an EntryUtil annotation, the raw JSON is read again with org.json, and the values under
 * the annotation's code and msg keys are copied into resultCode and message.
 */
package com.nio.core.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.nio.core.http.entry.BaseEntry;
import com.nio.core.utils.EntryUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	
	private final Gson gson;
	private final TypeAdapter<T> adapter;
	
	public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		String jsonStringData = value.string();
		T o = adapter.fromJson(jsonStringData);
		try {
			if(o instanceof BaseEntry){
				EntryUtil annotation = o.getClass().getAnnotation(EntryUtil.class);
				if(annotation != null){
					JSONObject jsonObject = new JSONObject(jsonStringData);
					// getString throws JSONException for a missing key. Both keys are read before
					// either setter runs, so a missing msg leaves resultCode untouched too, and
					// the Gson result is still returned.
					String code = jsonObject.getString(annotation.code());
					String msg = jsonObject.getString(annotation.msg());
					((BaseEntry)o).setResultCode(code);
					((BaseEntry)o).setMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}finally {
			value.close();
		}
		return o;
	}

}

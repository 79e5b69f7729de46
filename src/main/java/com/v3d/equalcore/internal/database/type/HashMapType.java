/*
 * Stores a Map field as UTF-16 encoded JSON bytes and turns such bytes back into a HashMap for
 * OrmLite. Writing always produces JSON. Reading tries JSON first, then Java object
 * deserialization for bytes that are not JSON, and returns an empty HashMap when both fail. A
 * single shared instance is exposed through getSingleton.
 */
package com.v3d.equalcore.internal.database.type;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.misc.SqlExceptionUtil;
import com.j256.ormlite.support.DatabaseResults;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom OrmLite data type (for HashMap)
 * 
 */
public class HashMapType extends BaseDataType {

	/**
	 * Shared instance returned by getSingleton; the type holds no state, so one instance can serve
	 * every field.
	 */
	private static final HashMapType singleTon = new HashMapType();

	public static HashMapType getSingleton() {
		return singleTon;
	}

	public HashMapType() {
		super(SqlType.SERIALIZABLE, new Class[]{});
	}


	@Override
	public Object javaToSqlArg(FieldType fieldType, Object obj) throws SQLException {

		JSONObject aJsonObject = new JSONObject();

		// Null and any non-Map value are rejected here, so the JSON built below always comes from
		// a real map.
		if (!(obj instanceof Map)) {
			throw SqlExceptionUtil.create("Could not save Map, missing map to save", new Exception("Missing map"));
		}

		Map map = (Map) obj;
		String stringKey;
		for (Object aKey : map.keySet()) {
			// Keys are stringified, so Integer 1 and String "1" both become "1" and the later one
			// in iteration order wins; {1:"a"} is stored as {"1":"a"} and reads back with the
			// String key "1".
			stringKey = String.valueOf(aKey);
			try {
				// JSONObject.put throws JSONException for values it cannot hold, such as NaN or
				// infinite doubles, which ends the whole save.
				aJsonObject.put(stringKey, map.get(aKey));
			} catch (JSONException e) {
				throw SqlExceptionUtil.create("Could not save Map, Forbidden numeric value: " + map.get(stringKey), e);
			}
		}

		// The UTF-16 charset must match the decode in sqlArgToJava, or stored rows will not parse
		// as JSON.
		return aJsonObject.toString().getBytes(Charset.forName("UTF-16"));
	}


	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
		throw new SQLException("Default values for HashMap types are not supported");
	}


	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		return results.getBytes(columnPos);
	}


	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
		ObjectInputStream in = null;
		try {

			//1st check if it's json format
			JSONObject aJSONObject = new JSONObject(new String((byte[]) sqlArg, Charset.forName("UTF-16")));
			// Values are kept as JSONObject.opt returns them, so nested objects or arrays come
			// back as JSON types, not as maps or lists.
			HashMap aHM = new HashMap();
			Iterator aIterator = aJSONObject.keys();
			String aStringkey;
			while (aIterator.hasNext()) {
				aStringkey = (String) aIterator.next();
				aHM.put(aStringkey, aJSONObject.opt(aStringkey));
			}
			return aHM;

		} catch (JSONException ex) {
			//Do nothing
		}

		// This path is reached only when the bytes are not valid JSON; any failure here is
		// swallowed, and the stream is closed in finally.
		try {
			// it's not json format, try java object serialization
			in = new ObjectInputStream(new ByteArrayInputStream((byte[]) sqlArg));
			return in.readObject();

		} catch (Exception ex) {
			//Do nothing
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				//Do nothing
			}
		}

		// Unreadable data is silently replaced by an empty map rather than reported as an error.
		return new HashMap();
	}

}

/*
 * Base for data-access classes that work through the Android content resolver on one table each.
 * The subclass names its table type, and that type picks the table path under the provider's base
 * URI for every insert and delete.
 */
package com.symetia.mobile.android.air.management;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.symetia.mobile.android.air.data.table.TableRegistry;
import com.symetia.mobile.android.air.data.table.TableType;

abstract class BaseContentDao<E> {
	protected final ContentResolver contentResolver;
	protected static final Uri baseUri = Uri.parse("content://com.symetia.mobile.android.air");
	protected final Context context;
	
	protected BaseContentDao(Context context) {
		// Keeps the application context so a passed Activity isn't held, while the resolver is
		// taken from the context as given.
		this.context = context.getApplicationContext();
		this.contentResolver = context.getContentResolver();
	}
	
	protected boolean delete(String whereClause, String... whereArgs) {
		// Returns true whatever row count the resolver reports.
		contentResolver.delete(getContentUri(), whereClause, whereArgs);
		return true;
	}

	protected abstract TableType getTableType();
	
	public Uri getContentUri() {
		TableRegistry registry = TableRegistry.getInstance();
		// Appends the registered table name as one path segment to the fixed base URI, so the
		// subclass's table type decides the target.
		return Uri.withAppendedPath(baseUri, registry.getTable(getTableType()).getName());
	}
	
	protected long insert(ContentValues values) {
		Uri inserted = null;
		if(values != null) {
			inserted = contentResolver.insert(getContentUri(), values);
		}
		
		// -1 means nothing was inserted: either values was null or the provider returned no row
		// URI.
		return (inserted != null) ? ContentUris.parseId(inserted) : -1;
	}
}

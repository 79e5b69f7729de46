/*
 * Saves, loads and deletes one serializable value per EQService type, in a file whose name embeds
 * the enum constant's name so that each type has its own file. Every operation goes through
 * FileObjectCache using that file name.
 */
package com.v3d.equalcore.internal.handsfreedetection;

import android.content.Context;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.utils.FileObjectCache;

import k.e.b.a.log.LogUtil;

import java.io.Serializable;

public class DataPersister<T extends Serializable>
{
	private final Context context;

	private final String fileName;

	public DataPersister(Context context, EQService type)
	{
		this.context = context;
		this.fileName = "com.v3d.eqcore.data_persister_" + type.name() + ".save";
	}

	public void saveCurrentData(T data)
	{
		LogUtil.verbose("DataPersister", "saveCurrentData(" + data + ")");
		FileObjectCache.save(context, fileName, data, false);
	}

	public boolean deleteCurrentData()
	{
		LogUtil.debug("DataPersister", "deleteCurrentData()");
		return FileObjectCache.delete(context, fileName);
	}

	@SuppressWarnings("unchecked")
	public T loadCurrentData()
	{
		LogUtil.debug("DataPersister", "loadCurrentData()");
		if(FileObjectCache.exists(context, fileName))
		{
			// The cast to T is unchecked, so a file holding another type fails only where the
			// caller uses the result.
			return (T)FileObjectCache.load(context, fileName);			
		}
		else
		{
			LogUtil.debug("DataPersister", "Didn't find existing file");
		}
		// Null means no saved file exists, so callers must handle a first run with no data.
		return null;
	}
}

/*
 * Keeps one PreferenceStore per registry name. The factory creates the store on the first request,
 * and later requests reuse the same instance.
 */
package com.v3d.equalcore.internal.manager.registry;

import android.content.Context;

import java.util.HashMap;

public class PreferenceStoreRegistry
{

	private final Context context;
	private final HashMap<String, PreferenceStore> stores = new HashMap<String, PreferenceStore>();
	private final PreferenceStoreFactory factory = new PreferenceStoreFactory();
	
	public PreferenceStoreRegistry(Context context)
	{
		this.context = context;
	}

	public PreferenceStore getPreferences(String registry)
	{
		PreferenceStore p = stores.get(registry);
		
		if(p == null)
		{
			p = factory.newFromName(context, registry);
			stores.put(registry, p);
		}
		
		return p;
	}
	
	public void clearPreferences(String registry)
	{
		// Only a store already created by getPreferences is cleared; an unknown name is ignored
		// rather than creating a store.
		PreferenceStore p = stores.get(registry);
		if(p != null)
		{
			p.clear();
		}
	}
	
}

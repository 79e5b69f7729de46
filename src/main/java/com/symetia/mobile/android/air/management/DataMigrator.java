package com.symetia.mobile.android.air.management;

import android.content.Context;
import android.os.Build;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.air.data.DatabaseHelper;

import java.util.List;
import java.util.Set;

/**
 * Upgrades stored data to data version 3 once per install, driven by the version code kept in
 * preferences.
 */
public class DataMigrator {
	private Context context;

	public DataMigrator(Context context) {
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Check the app data version code from the preferences. Migrate the data since the
	 * last stored version code.
	 */
	public void migrate() {
		PreferenceStore prefStore = PreferenceStore.getInstance(context);
		int appVersionCode = prefStore.getAppDataVersionCode();
		
		// Return if the data has been migrated already.
		if(appVersionCode >= 3) {
			return;
		}
		
		if(appVersionCode == 2) {
			
			migrateV2Data(context, prefStore);
			
		} else if (appVersionCode == 1){
			migrateV1Data(context);
		}

		// Update the new version code to prevent future migrations.
		prefStore.setAppDataVersionCode(3);

	}
	
	/**
	 * Migrate data stored with data version 1.
	 * @param context application context
	 */
	private void migrateV1Data(Context context) {
	
			
			// Reads each account with its per-user cipher, then deletes and re-saves it so it is
			// stored in the current format.
			UserAccountCache cache = UserAccountCache.getInstance(context);
			
			List<String> users = cache.listUserNames(context);
			// Load each account and save it again
			for(String user : users) {
				SurrogateUserAccount account = cache.findAccount(user, CipherHelper.create(CipherHelper.defaultKey, user));
				if(account != null) {
					cache.deleteAccount(user);
					cache.saveAccount(account);
				}
			}
			
			// Save each stored service again
			ServiceCache serviceCache = ServiceCache.getInstance(context);
			// Every stored service is deleted by id and saved again to rewrite it in the current
			// format.
			List<Service> services = serviceCache.queryServices(null, new String[]{}, null, true);
			for(Service instance : services) {
				serviceCache.deleteById(instance.getServiceId(), true);
				serviceCache.saveService(instance);
			}
			
			String robolectricFingerprintKey = "robolectric";
			// The database open is skipped under Robolectric, whose fingerprint is the literal
			// shown.
			if (!robolectricFingerprintKey.equals(Build.FINGERPRINT)) {
			    DatabaseHelper.getInstance(context).getWritableDatabase();
			}
	}
	
	/**
	 * Migrate data stored with data version 2.
	 * @param context application context
	 * @param prefStore preference store
	 */
	private void migrateV2Data(Context context, PreferenceStore prefStore) {
		// Renames user-related preference keys to the form prefix plus user name, or prefix plus
		// DEFAULT.
		UserAccountCache cache = UserAccountCache.getInstance(context);
		List<String> users = cache.listUserNames(context);
		// Iterates a key set while removing and adding preferences; this relies on the returned
		// map being a snapshot.
		Set<String> prefs = prefStore.getAllPreferences().keySet();
		for (String key: prefs) {
			if(key.startsWith("SEASON_WELL")){
				if (key.contains(CipherHelper.defaultKey)) {
					String value = prefStore.getString(key, "");
					prefStore.removePreference(key);
					prefStore.setString("SEASON_WELLDEFAULT", value);				
				}
				for(String user : users){
					if (key.contains(user)) {
						String value = prefStore.getString(key, "");
						prefStore.removePreference(key);
						prefStore.setString("SEASON_WELL"+user, value);
					}
				}
				// Keys naming the current environment are removed after any renaming above.
				if(key.contains("SEASON_WELL"+ServiceLocator.getClient().getEnvironment())){
					prefStore.removePreference(key);
				}
			}
			if(key.startsWith("ARIADNE")){
				if (key.contains(CipherHelper.defaultKey)) {
					String value = prefStore.getString(key, "");
					prefStore.removePreference(key);
					prefStore.setString("ARIADNEDEFAULT", value);					
				}
				for(String user : users){
					if (key.contains(user)) {
						String value = prefStore.getString(key, "");
						prefStore.removePreference(key);
						prefStore.setString("ARIADNE"+user, value);
					}
				}
				if(key.contains("ARIADNE"+ServiceLocator.getClient().getEnvironment())){
					prefStore.removePreference(key);
				}
			}
		}
	}
}

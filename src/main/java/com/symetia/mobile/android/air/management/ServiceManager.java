package com.symetia.mobile.android.air.management;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.SessionState;

/**
 * Process-wide access point for cached service details, backed by ServiceCache.
 */
public class ServiceManager implements SessionState {
	/**
	 * Service cache used to store services in device's
	 * persistent storage.
	 */
	private final ServiceCache serviceStore;

	/**
	 * Singleton instance of service manager.
	 */
	private static ServiceManager instance;

	public ServiceManager(Context context) {
		serviceStore = ServiceCache.getInstance(context);
	}

	/**
	 * Lazy singleton without synchronization; concurrent first calls could build two instances.
	 */
	public static ServiceManager getInstance(Context context) {
		if(instance == null) {
			// The application context is passed so the singleton does not retain an activity.
			instance = new ServiceManager(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * Read the service details for the given service id.
	 * @param serviceId id of the service to read
	 */
	public Service getService(String serviceId) {
		return serviceStore.getService(serviceId);
	}

	/**
	 * Save the service details.
	 * @param service service to save
	 */
	public void saveService(Service service){
		serviceStore.saveService(service);
	}
	
}

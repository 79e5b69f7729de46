/*
 * Tracks the granted state of each permission the app's package requests and persists it in the
 * PERMISSIONS shared preferences. When its configuration is enabled, start registers the manager
 * once as a configuration observer, re-reads the permission states, then gathers the permissions
 * required by every registered manager and broadcasts a request for the missing ones. A
 * ConfigResult update repeats the refresh and requests only the permissions needed by active
 * conditions. Any refresh that detects a changed state schedules a kernel release and posts a boot
 * KPI flagged PERMISSIONS_CHANGED. clearTickets also triggers the refresh.
 */
package com.v3d.equalcore.internal.permissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.config.model.ToggleState;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.confupdate.event.ConfigResult;
import com.v3d.equalcore.internal.confupdate.event.ConfigurationObservable;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.api.TicketApi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class PermissionManager extends BaseManager<ToggleState> implements TicketApi, Observer {
	
	private final ConfigurationObservable observable;
	private final PermissionChecker permissionUtils;
	private final WeakReference<KernelBase> kernelRef;
	private final BroadcastSender broadcaster;
	/**
	 * Last known state per requested permission; it is loaded from preferences in the constructor
	 * and replaced wholesale on every refresh.
	 */
	private final Map<String, Boolean> grantedPermissions;
	private final ManagerRegistry configs;
	
	/**
	 * Prevents registering the observer twice when start runs repeatedly; stop resets it.
	 */
	private boolean observing;

    public PermissionManager(Context context, ToggleState initialState, BroadcastSender sender, PermissionChecker permissionUtils, WeakReference<KernelBase> kernel, ManagerRegistry configs, ConfigurationObservable observable) {
        super(context, initialState);
        
  
        // Seeds the map with the persisted values so the first refresh compares against the last
        // saved state. A permission never saved reads as false, so one already granted counts as a
        // change on the first refresh.
        Map<String, Boolean> grantedPermissions = new HashMap<String, Boolean>();
        SharedPreferences prefs = getContext().getSharedPreferences("com.v3d.eqcore.PERMISSIONS", Context.MODE_PRIVATE);
        for(String permission : getRequestedPermissions())
        {
        	grantedPermissions.put(permission, prefs.getBoolean("com.v3d.equalcore.internal.permission." + permission, false));
        }
        this.grantedPermissions = grantedPermissions;
        
        this.broadcaster = sender;
        this.permissionUtils = permissionUtils;
        this.kernelRef = kernel;
        this.configs = configs;
        this.observable = observable;
    }
    
    private void sendPermissionRequest(Collection<String> permissions)
    {
    	// A null or empty collection broadcasts nothing.
    	if(permissions != null && permissions.size() > 0)
    	{
    		Context context = getContext();
    		BundleBuilder extras = new BundleBuilder();
    		extras.putStringList("com.v3d.eqcore.equalone.EXTRA_PERMISSIONS", new ArrayList<>(permissions));
	    	broadcaster.send(context, "com.v3d.equalone.ACTION_NEED_PERMISSIONS", extras.build());
    	}
    }
    
    private Collection<String> filterMissingPermissions(Collection<String> permissions)
    {
    	// A HashSet, so each missing permission is listed once and no order is kept.
    	Set<String> missing = new HashSet<String>();
    	
    	for(String perm : permissions)
    	{
    		if(!permissionUtils.hasPermission(perm)) missing.add(perm);
    	}
    	
    	return missing;
    }
    
	private String[] getRequestedPermissions()
	{
		PackageManager packageManager = getContext().getPackageManager();
		String packageName = getContext().getPackageName();
		try {
		    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
		    return packageInfo.requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
		    // An unknown package yields an empty array, so the loops over it do nothing and no
		    // states are recorded.
		    return new String[0];
		}
	}

	/**
	 * Re-reads the permission states, reports a boot KPI when they changed and persists them
	 */
	private void refreshPermissions()
	{
		Map<String, Boolean> granted = new HashMap<String, Boolean>();
		for(String perm : getRequestedPermissions())
		{
			// Usage-stats access is not reported by the normal permission check, so it is tested
			// through its own call.
			if("android.permission.PACKAGE_USAGE_STATS".equals(perm))
			{
				granted.put(perm, permissionUtils.hasUsageStatsAccess());
			}
			else
			{
				granted.put(perm, permissionUtils.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
			}
		}

		boolean changed = false;
		// Only currently requested permissions are compared. A permission missing from the
		// previous map reads as null and counts as a change, while one dropped from the request
		// list does not.
		for(String perm : granted.keySet())
		{
			if(grantedPermissions.get(perm) != granted.get(perm))
			{
				changed = true;
			}
		}
		
		if(changed)
		{
			KernelBase kernel = kernelRef.get();
			// The kernel is held weakly; if it is gone, the release is skipped but the KPI is
			// still posted.
			if(kernel != null) kernel.scheduleRelease();
			Bundle b = new Bundle();
			b.putSerializable("isResult", false);
			// Reports the change as a boot KPI flagged PERMISSIONS_CHANGED, built from the
			// registry's provider and user metrics managers.
			KpiEnvelope kpiEnv = new KpiEnvelope(KpiPopulator.getInstance().createBootKpi(EQBootFlag.PERMISSIONS_CHANGED, this.configs.getProviderManager(), this.configs.getUserMetricsManager()));
	    	KpiEnvelopePoster.postEnvelope(kpiEnv,this.configs);
		}
		
		// The new states replace the old ones even when nothing changed. Each state is written
		// back under a prefixed key, so a camera permission is stored as
		// "com.v3d.equalcore.internal.permission.android.permission.CAMERA".
		this.grantedPermissions.clear();
		this.grantedPermissions.putAll(granted);
		SharedPreferences prefs;
		for(Map.Entry<String, Boolean> entry : new HashMap<String, Boolean>(grantedPermissions).entrySet())
		{
			prefs = getContext().getSharedPreferences("com.v3d.eqcore.PERMISSIONS", Context.MODE_PRIVATE);
			prefs.edit()
			.putBoolean("com.v3d.equalcore.internal.permission." + entry.getKey(), entry.getValue())
			.apply();
		}
	}

	@Override
	public void clearTickets() {
		// Clearing tickets here only re-reads the permission states and reports any change.
		refreshPermissions();
	}

	@Override
	protected void start() {
		
		// With a disabled configuration, no observer is registered, nothing is refreshed and no
		// request is sent.
		if(!getConfig().isEnabled()) return;
		
		if(!observing)
		{
			observing = true;
			observable.addObserver(this);
		}
		
		refreshPermissions();
		Set<String> permissions = new HashSet<String>();
		// Null manager entries and managers returning null permissions are skipped.
		for(Map.Entry<String, BaseManager> entry : configs.getManagers().entrySet())
		{
			if(entry.getValue() != null)
			{
				Collection<String> managerPermissions = entry.getValue().getRequiredPermissions();
				if(managerPermissions != null)
				{
					permissions.addAll(managerPermissions);
				}
			}
		}
		
		sendPermissionRequest(filterMissingPermissions(permissions));
	}

	@Override
	protected void stop(EQKpiEvents eventIfFailure) {
		// Deregisters without checking the flag; resetting observing lets a later start register
		// again.
		observable.deleteObserver(this);
		observing = false;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Other notifications from the observable are ignored.
		if(data instanceof ConfigResult)
		{
			ConfigResult result = (ConfigResult)data;
			refreshPermissions();
			Map<String, Condition> conditions = result.getPayload().getEntries();
			Set<String> neededPermissions = new HashSet<String>();
			for(Map.Entry<String, Condition> conditionEntry : conditions.entrySet())
			{
				Condition cond = conditionEntry.getValue();
				// Inactive conditions contribute nothing, and a condition key without a matching
				// manager is skipped.
				if(cond.isActive())
				{
					BaseManager manager = configs.getManagers().get(conditionEntry.getKey());
					if(manager != null)
					{
						// A provider service requests only the permissions of providers enabled in
						// a composite condition; a plain condition for such a service adds
						// nothing.
						if(manager instanceof KpiProviderService)
						{
							if(cond instanceof CompositeCondition)
							{
								CompositeCondition composite = (CompositeCondition)cond;
								KpiProviderService service = (KpiProviderService)manager;
								for(Map.Entry<String, KpiProvider<?>> provider : service.getProviders().entrySet())
								{
									// The State is found by the provider's settings class, so each
									// provider is matched to its own toggle; a provider with no
									// State or a disabled one adds nothing.
									State st = composite.findByType(provider.getValue().getSettings().getClass());
									if(st != null && st.isEnabled())
									{
										String[] permissionsOfProvider = provider.getValue().getPermissions();
										if(permissionsOfProvider != null) neededPermissions.addAll(Arrays.asList(permissionsOfProvider));
									}
								}
							}
						}
						else
						{
							// Any other manager with an active condition contributes all of its
							// required permissions.
							Collection<String> managerPermissions = manager.getRequiredPermissions();
							if(managerPermissions != null)
							{
								neededPermissions.addAll(managerPermissions);
							}
						}
					}
				}
			}
			
			sendPermissionRequest(filterMissingPermissions(neededPermissions));
		}
	}

}

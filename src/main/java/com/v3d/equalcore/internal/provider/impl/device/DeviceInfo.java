/*
 * Reads the host app's own package version code and name and the telephony device ID. Each getter
 * returns a fallback value instead of throwing when the value cannot be read.
 */
package com.v3d.equalcore.internal.provider.impl.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

public class DeviceInfo 
{
	private final Context context;
	private final PermissionChecker permissionChecker;
	
	public DeviceInfo(Context context, PermissionChecker permissionChecker) 
	{
		this.context = context;
		this.permissionChecker = permissionChecker;
	}

	public int getVersionCode() 
	{
		// Any exception from the package lookup yields -1, not only a missing package.
		int ret = -1;
        try 
        {
            ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (Exception e) 
        {
            ret = -1;
        }
        return ret;
	}
	
	public String getVersionName() 
	{
		// A null result means the version name could not be read.
		String ret = null;

        try 
        {
            ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (Exception e) 
        {
            ret = null;
        }

        return ret;
	}

    public String getDeviceId() {
        // The telephony service is queried only when permissionChecker reports READ_PHONE_STATE as
        // granted; otherwise the result is null.
        if (permissionChecker.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return null;
    }
}

package com.v3d.equalcore.internal.provider.impl.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.manager.ticket.TicketSource;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.RoamingSettings;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQApnKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.KpiTransformer;
import com.v3d.equalcore.internal.provider.events.TetheringStatusChanged;
import com.v3d.equalcore.internal.provider.impl.connection.model.ApnModel;
import com.v3d.equalcore.internal.provider.impl.connection.source.ConnectionEvent;
import com.v3d.equalcore.internal.provider.impl.connection.source.broadcast.ConnectivityBroadcastSource;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.voicecall.CallEvent;
import com.v3d.equalcore.internal.provider.voicecall.CallEventDispatcher;
import com.v3d.equalcore.internal.provider.voicecall.VoiceCallControl;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.IpService;
import com.v3d.equalcore.internal.utils.TetheringUtils;
import com.v3d.equalcore.internal.utils.ip.IpModel;
import com.v3d.equalcore.internal.utils.ip.IpModelCache;
import com.v3d.equalcore.internal.utils.ip.RequestOptions;
import com.v3d.equalcore.internal.utils.ip.RoamingConfig;
import com.v3d.equalcore.internal.utils.ip.runner.IpTaskRunner;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Connection provider, this one will trigger connection, disconnection and tethering events
 * and fill the IP address and APN KPIs.
 */
public class ConnectionKpiProvider extends KpiProvider<RoamingSettings> implements KpiTransformer {

	/**
	 * Required permissions
	 */
	private static final String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE };

	/**
	 * All event providers
	 */
	private final ArrayList<VoiceCallControl> kpiParts = new ArrayList<VoiceCallControl>();
	
	/**
	 * IP address Model Provider
	 */
	private final IpTaskRunner ipModelProvider;
	
	/**
	 * The active connections. This one is used to compute active connection, active type, ip address, ...
	 */
	private final ConcurrentHashMap<String, Connection> connections;
	
	/**
	 * Sim Provider
	 */
	private final SimInfoManager simProvider;
	
	/**
	 * Class responsible to check is Anonymization is Enable or Disable for LogUpload/Events/Sons
	 */
	private final AnonymousFilterSet anonymousChecker;
	
	/**
	 * Connection listener
	 */
	private final ConnectionStopListener connectionListener = new ConnectionStopListener();
	
	/**
	 * Connection Lock!
	 */
	private final ConnectionLock connectionLock;
	
	/**
	 * EventReceiver (who receive {@link VoiceCallControl} events)
	 */
	private final CallEventDispatcher eventHandler;
	
	/**
	 * The last event injected
	 */
	private ConnectionEvent lastEvent = null;
	
	private final LicenseManager kpiEvents;
	
	private BroadcastReceiver tetheringReceiver;
	
	private final PermissionChecker permissionChecker;
	
	private final KpiProviderService kpiService;
	
	private final IpModelCache ipManager;
	
	
	/**
	 * Connection Provider
	 * 
	 * @param context like an instance of {@link Context}
	 * @param settings 
	 * @param anonymousFilterSet 
	 * @param configManager like an instance of {@link ConfigurationManager} 
	 * @param permissionChecker 
	 * @param snapshotListener like an instance of {@link KpiProviderService.SnapshotListener} 
	 * @param dqaKpiEvents 
	 * @param provider 
	 * @param locationClient 
	 * @param serviceRegistry 
	 * @param ipManager 
	 * @param looper like an instance of Looper 
	 */
	public ConnectionKpiProvider(final Context context, RoamingSettings settings,
			AnonymousFilterSet anonymousFilterSet, ConfigurationManager configManager,
			PermissionChecker permissionChecker, KpiProviderService.SnapshotListener snapshotListener, LicenseManager dqaKpiEvents, 
			KpiProviderService provider, LocationClient locationClient, ServiceRegistry serviceRegistry, final IpModelCache ipManager, Looper looper) {
		
		// The trailing 3 is passed to KpiProvider as shown; its meaning is defined there.
		super(context, settings, configManager, permissionChecker, provider, locationClient, looper, snapshotListener,  3);

        this.simProvider = new SimInfoManager(context, anonymousFilterSet);
		this.anonymousChecker = anonymousFilterSet;
		this.connections = new ConcurrentHashMap<String, Connection>();
		this.connectionLock = new ConnectionLock();
		
		this.kpiEvents = dqaKpiEvents;
		this.permissionChecker = permissionChecker;
		this.kpiService = provider;
		this.ipManager = ipManager;

		RequestOptions.Builder builder = new RequestOptions.Builder();
        // Public IP checking follows the strict flag, and the ISP lookup follows the wifi flag.
        builder.setCheckPublicIp(settings.isStrict());
        builder.setCheckIsp(settings.isWifi());
		ipModelProvider = new IpTaskRunner(context,
				new RoamingConfig(settings.isRoamingAllowed(), settings.getMode()),
				(IpService) serviceRegistry.getService("ip"),
				builder.build(),
				this.ipManager,
				this.kpiService);
		
		// Events arrive on the given looper; only ConnectionEvent instances reach onReceiveEvent,
		// and all other CallEvents are dropped.
		this.eventHandler = new CallEventDispatcher(looper) {

			@Override
			public void onEvent(CallEvent event) {
				
				//Only connection events are handled
				if(event instanceof ConnectionEvent) {
					onReceiveEvent((ConnectionEvent) event);
				}
			}
		};
		
	}
	
	class ConnectionStopListener implements Connection.OnStopListener {
		
		/**
		 * You can see the stop callback here 
		 * 
		 * @param key
		 * @param connection
		 * @param event
		 */
		@Override
	 	public void onStop(String key, final Connection connection, final ConnectionEvent event){
	 		//A connection is stopped!
	 		synchronized (this) {
	 			// With no stop event, the current time stands in as the stop timestamp.
	 			sendEventWithSnapshot(EQKpiEvents.CONNECTION_STOP, connection, event!=null? event.getTimestamp():System.currentTimeMillis(),null);
			}
	 		
	 		//Stop this event
	 		
	 		connections.remove(key);
	 		
	 		//Reinject the event
	 		if(event != null) {
	 		
	 			final String msg = "V3D-EQ-PDP-SLM";
    	        final String msg1 = "Reinject event: ";
    	        String text = msg1 + event.toString();
    	        LogUtil.info(msg, text);
	 			
	    		// A stopped connection's event is fed back in, so if its state allows it, a new
	    		// Connection is created under the same identifier.
	    		onReceiveEvent(event);
	 		}
	 	}
	}
	
    private EQApnKpiPart fillApnKpi(int simSlotIndex, EQApnKpiPart part){
    	synchronized (this) {
			
    		//Sort by timestamp
			List<Map.Entry<String, Connection>> list = new LinkedList<Map.Entry<String, Connection>>(connections.entrySet());
			
		    // Sorted from oldest to newest, so the newest matching connection's APN is the one
		    // left in the part.
		    Collections.sort(list, new ConnectionTimestampComparator());
		
		    // Loop other list
    		for (Iterator<Map.Entry<String, Connection>> it = list.iterator(); it.hasNext();) {
    			final Map.Entry<String, Connection> entry = it.next();
    			
    			//If this connection is not related with required slot index, do not take into account the value
    			if(entry.getValue().getSim().getSlotIndex() !=simSlotIndex ) {
    				// Connections from other SIM slots are skipped; if none match, the part comes
    				// back unchanged.
    				continue;
    			}
    			
    			//Fill APN
    			String proto = entry.getKey();
    			int type = entry.getValue().getType();
    			ApnModel apn = new ApnModel(proto, type);
    			part.setApn(apn);
    		}
    		
			
		}

    	return part;
    }
    
	private EQIpAddressKpiPart fillIpKpi(int simSlotIndex, boolean refreshIpModel, EQIpAddressKpiPart part) {

		final String msg = "V3D-EQ-PDP-SLM";
		
		/**
		 * Nothing is filled when the IP filters are set
		 */
		final boolean hasPrivateIpB = anonymousChecker.isAllowed(EQAnonymousFilter.IP_PRIVATE, EQAnonymousFilter.IP_PUBLIC);
		// isAllowed here returns true when IP filters apply; in that case nothing is filled and
		// the part is returned as received.
		if (!hasPrivateIpB) {
			
			
			//IP Model
			IpModel privateModel = null;
			IpModel publicModel = null;
			
			final boolean isPrivate = !anonymousChecker.isAllowed(EQAnonymousFilter.IP_PUBLIC);
			
			//Synchronized 
			synchronized (this) {
				
				// Every connection reads the same shared model, so only the types present matter:
				// type 0 sets privateModel and type 1 sets publicModel.
				for (Iterator<Map.Entry<String, Connection>> it = connections.entrySet().iterator(); it.hasNext();) {
					Map.Entry<String, Connection> entry = it.next();
					IpModel model = ipModelProvider.getModel();
					// Mobile connection
					if(entry.getValue().getType() == 0) {
						privateModel = model;
					}
					// WiFi connection
					if(entry.getValue().getType() == 1) {
						publicModel = model;
					}
				}
				
			}
			
			
			final EQWiFiKpiPart wifiPart = kpiService.fillKpi(new EQWiFiKpiPart());
			
			// When WiFi reports coverage, the private IP and ISP come from the WiFi part instead
			// of the cellular interfaces.
			if(wifiPart!= null && wifiPart.isUnderCoverage()) {
			
				// IP Address 
				if (!anonymousChecker.isAllowed(EQAnonymousFilter.IP_PRIVATE)) {
		 			part.setPrivateIpAddress(IpAddressUtils.getHostAddressWithoutScope(wifiPart.getPrivateIp()));
		 			part.setProtocolPrivateIpAddress(IpAddressUtils.getIpProtocol(wifiPart.getPrivateIp()));
		 		}
		 		
		 		//Public IP Model, should be valid
		 		//Check for ipModelProvider
		 		if(refreshIpModel && isPrivate && publicModel == null) {
		 			// A valid cache is used at once; otherwise a refresh is only requested, and
		 			// this call fills no public IP.
		 			if(ipModelProvider.isCacheValid()) {
		 				publicModel = ipModelProvider.getModel();
		 			} else {
		 				refreshIpModel();
		 			}
		 		}
		 		
		 		// The public address is written only when public IP is not filtered.
		 		if (isPrivate &&  publicModel != null) {
		 			part.setPublicIpAddress(publicModel.getPublicIpAddress());
		 			part.setProtocolPublicIpAddress(publicModel.getPublicProtocolIpAddress());
		 		}
		 		
		 		//Set Isp from WiFI
		 		part.setInternetServiceProvider(wifiPart.getProtoInternetServiceProvider());
		 		
			}
			// Not currently connected in WiFi
			else {
				// Do not retrieve IP from cellular network if the provided slotIndex is not default slot one
		 		if(simProvider.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex() != simSlotIndex)
		 			return part;

		 		
				// IP Address
				if (!anonymousChecker.isAllowed(EQAnonymousFilter.IP_PRIVATE)) {
					InetAddress addr = null;
					 try {
						  interfaces:
						  for (Enumeration<NetworkInterface> enNetI = 
						       NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements();) {
						      NetworkInterface netI = enNetI.nextElement();
						      // Only cellular interface names (ccmni, rmnet, wwan) that are up and
						      // not loopback are searched. The first non-loopback address found
						      // ends both loops.
						      if (!netI.isLoopback() && netI.isUp() && (netI.getName().startsWith("ccmni") ||  netI.getName().startsWith("rmnet") || netI.getName().startsWith("wwan")))
						      {
						    	  for (Enumeration<InetAddress> enAddr = netI.getInetAddresses(); enAddr.hasMoreElements();) {
						    		  InetAddress address = enAddr.nextElement();
						          if (!address.isLoopbackAddress()) {
						              addr = address;
						              break interfaces;
						          }
						       }
						 }
						}
						} 
					catch (Exception ex) {
						//We shouldn't let this method jeopardize the whole KPI retrieval.
						}
					 
					// addr stays null if no interface matched or enumeration threw; the null goes
					// straight to the utility calls.
					part.setPrivateIpAddress(IpAddressUtils.getHostAddressWithoutScope(addr));
					part.setProtocolPrivateIpAddress(IpAddressUtils.getIpProtocol(addr));
					
				}
		 		
		 		//Public IP Model, should be valid
		 		//Check for ipModelProvider
		 		if(refreshIpModel && isPrivate && publicModel == null) {
		 			if(ipModelProvider.isCacheValid()) {
		 				privateModel = ipModelProvider.getModel();
		 			} else {
		 				refreshIpModel();
		 			}
		 		}
		 		
		 		//Fill model data
		 		if(privateModel != null) {
		 			if (isPrivate) {
		 				part.setPublicIpAddress(privateModel.getPublicIpAddress());
		 				part.setProtocolPublicIpAddress(privateModel.getPublicProtocolIpAddress());
		 			}
		 			
		 			//Set Isp from the IP model
			 		part.setInternetServiceProvider(privateModel.getInternetServiceProvider());
		 		}
		 	}
		}
		
 		String text = "fillKpi IP:" + part;
   		LogUtil.info(msg, text);
   		
		return part;
		
	}

	/**
	 * Handle the event!
	 * 
	 * @param event
	 */
	private void onReceiveEvent(ConnectionEvent event) {
		
		//Synchronize data before apply event
		synchronized (this) {
			
			final String msg = "V3D-EQ-PDP-SLM";
    		String msg1 = "onReceiveEvent(";
    		
    		String msg2 = ")";
    		String text = msg1 + event + msg2;
			LogUtil.info(msg, text);
			
			//Handle event.
			if(event != null && event.getApn() != null) {
				//Events of type 1 do not update the connections
				if(event.getType() != 1) {
					
					// Connections are keyed by event identifier, and the same key is used on stop.
					Connection connection = connections.get(event.getIdentifier());
					if(connection == null) {
						
						String msg12 = "V3D-EQ-PDP-SLM";
			    		String msg3 = "New connection detected";
						LogUtil.debug(msg12, msg3);
						
						// A disconnect, disconnecting or failed event never creates a connection;
						// the method returns before the IP refresh.
						if(event.getState() == ConnectionEvent.State.DISCONNECTED ||
							 event.getState() == ConnectionEvent.State.DISCONNECTING ||
							 event.getState() == ConnectionEvent.State.FAILED) {
							String msg13 = "V3D-EQ-PDP-SLM";
				    		String msg4 = "Can't create a new connection on disconnected event";
							LogUtil.debug(msg13, msg4);
							return;
						}
						
						//New Connection
						connection = new Connection(getContext(), ConnectionKpiProvider.this.anonymousChecker, connectionListener, event,  simProvider.getDefaultSim().orElse(SimIdentifier.empty), kpiService);
						connections.put(event.getIdentifier(), connection);
						
					}

					// The DQA state is refreshed before each event is applied to a connection.
					kpiEvents.getDqaState().refresh();
					//Apply the event
					connection.addEvent(event);
		
					//Send events?
					if(event.getState()==ConnectionEvent.State.CONNECTING){
						sendEventWithSnapshot(EQKpiEvents.CONNECTION_CONNECTING, connection, event.getTimestamp(),null);
					} else if(event.getState()==ConnectionEvent.State.CONNECTED){
						sendEventWithSnapshot(EQKpiEvents.CONNECTION_CONNECTED, connection, event.getTimestamp(),null);
					}
				}
				
				//If is differt from last event -> refresh IP model
				if(!event.equals(lastEvent)) {
					
					lastEvent = event;
					
	    			ipModelProvider.reset();
	    			
					//Refresh ModelIp
					refreshIpModel();
					
				}
			} else {
				String msg14 = "V3D-EQ-PDP-SLM";
        		String msg3 = "APN not available, do nothing";
				LogUtil.info(msg14, msg3);
			}
		}
		
	}
	
	@Override
	public void onStart() {
		final String msg = "V3D-EQ-PDP-SLM";
 		final String msg5 = "alertPermissionsChange()";
 		LogUtil.info(msg, msg5);
		
		//Create permission
        String[] appPermissions;
        // API 28 and above checks a different permission set from older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        	appPermissions=TicketSource.PERMISSIONS_SDK_28;
        }else
        	appPermissions=TicketSource.PERMISSIONS_LEGACY;
        		// If the full set is granted, the provider is started once. Otherwise it is
        		// disabled, which also clears the connections.
        		if(permissionChecker.hasAllPermissions(appPermissions)){
        			if(!started.get())
						startProvider();
        		}else {
        			onDisable();
        		}
	}
	
	@Override
	public EQKpiInterface transform(int slotIndex, EQKpiInterface kpi) {
		if(kpi instanceof EQIpAddressKpiPart) {
			EQIpAddressKpiPart part = (EQIpAddressKpiPart) kpi;
			// refreshIpModel is true here, so a stale cache triggers a background IP request.
			fillIpKpi(slotIndex, true,part);
			return part;
		}
				
		if(kpi instanceof EQApnKpiPart) {
			return fillApnKpi(slotIndex, (EQApnKpiPart) kpi);
		}

		return kpi;
	}



	@Override
	public String[] getPermissions() {
		 return PERMISSIONS;
	}

	@Override
	public HashSet<EQKpiEvents> getEvents() {
		// The initial capacity of 1 is only a hint; the set grows to hold all four events.
		HashSet<EQKpiEvents> modules = new HashSet<EQKpiEvents>(1);
		modules.add(EQKpiEvents.TETHERING_STATUS_CHANGED);
		modules.add(EQKpiEvents.CONNECTION_CONNECTING);
		modules.add(EQKpiEvents.CONNECTION_CONNECTED);
		modules.add(EQKpiEvents.CONNECTION_STOP);
		return modules;
	}

	@Override
	public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
		ArrayList<Class<? extends EQKpiInterface>> modules =  new ArrayList<Class<? extends EQKpiInterface>>(1);
		modules.add(EQIpAddressKpiPart.class);
		modules.add(EQApnKpiPart.class);
		return modules;
	}


	@Override
	public boolean isConfigEnabled() {
		return getSettings().isEnabled();
	}

	/**
	 * start with the provider
	 * 
	 * @see KpiProvider#startProvider()
	 */
	@Override
	public void startProvider(){
		final String msg = "V3D-EQ-PDP-SLM";
		final String msg1 = "startProvider";
		LogUtil.info(msg, msg1);
		
		//Start provider
		if(started.get()) {
			final String msg3 = "V3D-EQ-PDP-SLM";
			final String msg4 = "Connection service is already running";
			LogUtil.warning(msg3, msg4);
			return;
		}
		
		//If config is not correct, stop service!
		boolean canStart = getSettings().isEnabled();
		
		//Start all modules!
		if(canStart) {
			
			//Information sources
			kpiParts.add(new ConnectivityBroadcastSource(getContext().getApplicationContext(), eventHandler,this.anonymousChecker));

			 for(VoiceCallControl part:kpiParts)
				 part.start();
			
			 
			//TETHERING
			tetheringReceiver = new TetheringReceiver(getContext());
				 // Tethering broadcasts are handled on the provider's looper. Construction already
				 // sends the initial tethering state.
				 getContext().registerReceiver(tetheringReceiver, new IntentFilter("android.net.conn.TETHER_STATE_CHANGED"), null, new Handler(looper));
				 
			 //Store is strated
			started.set(true);
			
		} else {
    		String msg2 = "Service is disabled";
    		LogUtil.info(msg, msg2);
    	}
	}
	
	
	
	/**
	 * stop with the provider
	 * 
	 * @see KpiProvider#onDisable()
	 */
	@Override
	public void onDisable(){
		final String msg = "V3D-EQ-PDP-SLM";
		final String msg1 = "stopProvider";
		LogUtil.info(msg, msg1);
		
		//Reset IP model
		ipModelProvider.reset();
		
		started.set(false);
		
		//Stop all modules!
		 for(VoiceCallControl part:kpiParts) part.stop();
		 
		 //Clear kpiParts
		 kpiParts.clear();
		 
		 //Clear connections
		 synchronized (this) {
			connections.clear();
		}
		 
		 //unregister as broadcast receiver, surrounded with try/catch to avoid Crash if the broadcastReceiver is already Unregister.
		 try{
			// tetheringReceiver may be null or already unregistered if startProvider never
			// completed; only IllegalArgumentException is swallowed.
			getContext().unregisterReceiver(tetheringReceiver);
		 }catch(IllegalArgumentException e){
			 //ignore exception
		 }
	}

	/**
	 * @param kpi
	 * @return always false
	 */
	@Override
	public boolean canProcess(EQKpiInterface kpi){ return false; }

	/**
	 * @param kpi
	 * @return always false
	 */
	@Override
	public boolean matchesKpi(EQKpiInterface kpi){ return false; }

	/**
	 * invalidateIpCache is passed through as the refresh flag: true allows a background IP request
	 * when the cache is stale.
	 */
	public EQIpAddressKpiPart fillIpKpiForSim(boolean invalidateIpCache, EQIpAddressKpiPart kpi) {
		int simSlotIndex = simProvider.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex();
		return this.fillIpKpi(simSlotIndex, invalidateIpCache, kpi);
	}

	public void refreshIpModel() {
		// Fire-and-forget; the no-op listener drops the result, which is read later through the
		// task runner's model.
		ipModelProvider.requestIp(NoOpIpCollectListener.INSTANCE);
	}

	/**
	 * Fill the IP address or APN KPI for the default SIM
	 * 
	 * @param kpi
	 * @return the filled KPI, null if not supported
	 */
	@Override
	public EQKpiInterface processKpi(EQKpiInterface kpi){
		if(kpi instanceof EQIpAddressKpiPart) {
			int simSlotIndex = simProvider.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex();
			return fillIpKpi(simSlotIndex, true, (EQIpAddressKpiPart)kpi);
		}
		
		if(kpi instanceof EQApnKpiPart) {
			int simSlotIndex = simProvider.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex();
			return fillApnKpi(simSlotIndex, (EQApnKpiPart) kpi);
		}
		
		// Null signals an unsupported KPI type, unlike transform, which returns the input.
		return null;
	}


	/**
	 * Custom tethering receiver!
	 */
	@SuppressWarnings("hiding")
	private class TetheringReceiver extends BroadcastReceiver {

		//Last known tethering state
		private boolean tethering = false;
		
		public TetheringReceiver(Context context) {

			//Check is tethering
			List<String> actives = TetheringUtils.getTetheredInterfaces(context);
			// A null list leaves the state as false and sends no initial event.
			if(actives != null) {
				tethering = actives.size()>0;

				sendEventWithSnapshot(EQKpiEvents.TETHERING_STATUS_CHANGED, new TetheringStatusChanged(tethering), System.currentTimeMillis(),null);
				
			}
		}
		
		/**
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String msg15 = "V3D-EQ-PDP-SLM";
			String msg3 = "onReceive(";
			String text = msg3+intent.getAction()+")";
			
			LogUtil.info(msg15, text);
            
            //Search if tetherring changes
    		boolean r = false;
    		
    		List<String> actives = TetheringUtils.getTetheredInterfaces(context);
    		if(actives != null) {
    			 r = actives.size()>0;
    		}
    			
    		//Compare with last result
    		if(r!=tethering) {
    			String msg4 = "V3D-EQ-PDP-SLM";
    			String msg5 = "Tethering changes detected (actives: ";
    			String msg6 = ")";
    			String text2 = msg5+actives+msg6;
    			LogUtil.info(msg4, text2);
    			
    			sendEventWithSnapshot(EQKpiEvents.TETHERING_STATUS_CHANGED, new TetheringStatusChanged(r), System.currentTimeMillis(),null);
    		}
    		
    		//New result
    		tethering = r;
		}
	}



}

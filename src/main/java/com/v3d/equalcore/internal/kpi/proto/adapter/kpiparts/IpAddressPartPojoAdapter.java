/*
 * Converts IP address details between the IpAddress protocol buffer message and
 * EQIpAddressKpiPart. The provider name given to the constructor is written only when encoding,
 * and decoding never reads it back.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.enums.EQIpProtocol;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.IpAddress;

public class IpAddressPartPojoAdapter implements KpiPartProtoAdapter<EQIpAddressKpiPart, IpAddress>{
	
	/**
	 * Set once at construction and read only by generateProtocolBufferFromKpi.
	 */
	private final String mInternetServiceProvider;
	
	public IpAddressPartPojoAdapter(String pInternetServiceProvider){
		mInternetServiceProvider = pInternetServiceProvider;
	}
	
	/**
	 * Copies both addresses as they are, but turns each protocol number into an EQIpProtocol only
	 * when it is present and below the number of enum constants. Otherwise that protocol stays
	 * unset, while its address is still copied.
	 */
	@Override
	public EQIpAddressKpiPart generateKpiFromProtocolBuffer(IpAddress pProtoIpAddress) {
		EQIpAddressKpiPart data = new EQIpAddressKpiPart();
		if(pProtoIpAddress != null){			
			data.setPrivateIpAddress(ProtocolBufferWrapper.getValue(pProtoIpAddress.private_ip));
			Integer privateIpAddress = ProtocolBufferWrapper.getValue(pProtoIpAddress.private_ip_protocol);
			// For example, if EQIpProtocol had three constants, a stored 3 would fail this test
			// and be skipped.
			if(privateIpAddress!= null && EQIpProtocol.values().length > privateIpAddress){
				data.setProtocolPrivateIpAddress(EQIpProtocol.valueForKey(privateIpAddress));
			}
			data.setPublicIpAddress(ProtocolBufferWrapper.getValue(pProtoIpAddress.public_ip));
			Integer publicIpAddress = ProtocolBufferWrapper.getValue(pProtoIpAddress.public_ip_protocol);
			if(publicIpAddress!= null && EQIpProtocol.values().length > publicIpAddress){
				data.setProtocolPublicIpAddress(EQIpProtocol.valueForKey(publicIpAddress));
			}
		}
		
		
		return data;
	}

	/**
	 * A null part yields null. A part with neither a private nor a public address still yields a
	 * message, built from an empty builder, so no address, protocol or provider name is sent.
	 */
	@Override
	public IpAddress generateProtocolBufferFromKpi(EQIpAddressKpiPart pEQIpAddressKpiPart) {
		IpAddress ipAddress = null;
		if(pEQIpAddressKpiPart != null){
			IpAddress.Builder ipAddressBuilder = new IpAddress.Builder();
			if(pEQIpAddressKpiPart.getPrivateIpAddress()!= null
					|| pEQIpAddressKpiPart.getPublicIpAddress() != null){
				ipAddressBuilder
					.private_ip(ProtocolBufferWrapper.getValue(pEQIpAddressKpiPart.getProtoPrivateIpAddress()))
					.private_ip_protocol(ProtocolBufferWrapper.getValue(pEQIpAddressKpiPart.getProtoProtocolPrivateIpAddress()))
					.public_ip(ProtocolBufferWrapper.getValue(pEQIpAddressKpiPart.getProtoPublicIpAddress()))
					.public_ip_protocol(ProtocolBufferWrapper.getValue(pEQIpAddressKpiPart.getProtoProtocolPublicIpAddress()))
					.internet_provider_service(ProtocolBufferWrapper.getValue(mInternetServiceProvider))
					.build();
			}
			ipAddress = ipAddressBuilder.build();
		}
		return ipAddress;
	}

}

/*
 * Converts between the device KPI part and the Boot protocol-buffer message, which covers device,
 * OS, storage, screen and application details. Reading starts from an empty EQDeviceKpiPart and
 * copies each field. Along the way it parses the textual SDK level to an integer, splits dqa_name
 * into a version and a type, and maps cluster_id_error by enum position. The nested agreement
 * block is handed to AgreementPartPojoAdapter in both directions. Writing returns null for a null
 * part and otherwise chains every field into one Boot.Builder.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.Boot;

import k.e.b.a.log.LogUtil;

public class BootPartPojoAdapter implements KpiPartProtoAdapter<EQDeviceKpiPart, Boot> {

    @Override
    public EQDeviceKpiPart generateKpiFromProtocolBuffer(Boot boot) {

        EQDeviceKpiPart deviceKpiPart = new EQDeviceKpiPart();

        // A null message still returns an empty part, so this method never returns null.
        if(boot == null) return deviceKpiPart;

        deviceKpiPart.setOsBuild(ProtocolBufferWrapper.getValue(boot.os_build));
        deviceKpiPart.setOsVersion(ProtocolBufferWrapper.getValue(boot.os_version));
        try{
            // os_sdk is stored as text. It is trimmed before parsing, so " 23 " gives 23. Text
            // that is not an integer is logged under the V3D-EQ-KPI tag and leaves the SDK version
            // unset.
            String sdkVersion = ProtocolBufferWrapper.getValue(boot.os_sdk);
            if(sdkVersion != null)
                deviceKpiPart.setOsSdkVersion(Integer.valueOf(sdkVersion.trim()));
        } catch (NumberFormatException e){
            LogUtil.warning("V3D-EQ-KPI", e.getMessage());
        }

        Integer clusterIdErrorValue = ProtocolBufferWrapper.getValue(boot.cluster_id_error);
        // cluster_id_error is an enum position: 0 maps to the first ClusterIdError constant, and
        // values at or past the constant count leave the field unset. The write side sends
        // ordinal(), so a round trip keeps the same constant.
        if(clusterIdErrorValue != null && clusterIdErrorValue < EQDeviceKpiPart.ClusterIdError.values().length){
            deviceKpiPart.setClusterIdError(EQDeviceKpiPart.ClusterIdError.values()[clusterIdErrorValue]);
        }
        deviceKpiPart.setKernelVersion(ProtocolBufferWrapper.getValue(boot.os_kernel));
        deviceKpiPart.setRadioLayerVersion(ProtocolBufferWrapper.getValue(boot.os_radio));
        deviceKpiPart.setManufacturer(ProtocolBufferWrapper.getValue(boot.manufacturer));
        deviceKpiPart.setFirmware(ProtocolBufferWrapper.getValue(boot.firmware));
        deviceKpiPart.setRoot(ProtocolBufferWrapper.getValue(boot.root));
        deviceKpiPart.setDeviceUID(ProtocolBufferWrapper.getValue(boot.uid));
        deviceKpiPart.setDeviceIMEI(ProtocolBufferWrapper.getValue(boot.imei));
        deviceKpiPart.setRelativeFreeInternalHddSpace(ProtocolBufferWrapper.getValue(boot.internal_free_hdd_pct));
        deviceKpiPart.setInternalFreeHddSpace(ProtocolBufferWrapper.getValue(boot.internal_free_hdd));
        deviceKpiPart.setInternalTotalHddSize(ProtocolBufferWrapper.getValue(boot.internal_hdd_size));
        deviceKpiPart.setDqaVersionCode(ProtocolBufferWrapper.getValue(boot.dqa_version));
        //Parse dqa_name
        String dqaName = ProtocolBufferWrapper.getValue(boot.dqa_name);
        if(dqaName != null){
            // dqa_name holds a version and a type joined at the last dash. For "4.1.0-prod",
            // lastIndexOf gives 5 and typeStart is 6, so the type is "prod" and the version is
            // "4.1.0". For "a-b-c" the type is "c" and the version is "a-b". Without a dash
            // typeStart is 0, so the whole text becomes the type and the version is the empty
            // string.
            String[] parts = dqaName.split("-");
            int typeStart = dqaName.lastIndexOf('-') + 1;
            String type = parts.length > 0 && typeStart > 0 ? dqaName.substring(typeStart) : dqaName; //get type
            String version = dqaName.substring(0, Math.max(typeStart - 1, 0)); //get version
            deviceKpiPart.setDqaVersionName(ProtocolBufferWrapper.getValue(version.trim()).value);
            deviceKpiPart.setDqaType(ProtocolBufferWrapper.getValue(type.trim()).value);
        }
        deviceKpiPart.setModel(ProtocolBufferWrapper.getValue(boot.model));
        deviceKpiPart.setConfigVersion(ProtocolBufferWrapper.getValue(boot.dqa_conf));
        deviceKpiPart.setApplicationName(ProtocolBufferWrapper.getValue(boot.app_name));
        deviceKpiPart.setApplicationProvider(ProtocolBufferWrapper.getValue(boot.app_origin));
        deviceKpiPart.setSdkVersion(ProtocolBufferWrapper.getValue(boot.sdk_version));
        deviceKpiPart.setScreenHeight(ProtocolBufferWrapper.getValue(boot.screen_height));
        deviceKpiPart.setScreenWidth(ProtocolBufferWrapper.getValue(boot.screen_width));
        deviceKpiPart.setScreenDensity(ProtocolBufferWrapper.getValue(boot.screen_density));
        deviceKpiPart.setTypeAllocationCode(ProtocolBufferWrapper.getValue(boot.tac));
        deviceKpiPart.setOptIn(ProtocolBufferWrapper.getValue(boot.opt_in));
        deviceKpiPart.setMultiApp(ProtocolBufferWrapper.getValue(boot.multi_app));
        deviceKpiPart.setDeviceNumberOfSimSlot(ProtocolBufferWrapper.getValue(boot.number_of_sim_slot));
        // Permissions are only set when present in the message, so an absent permission_status
        // leaves whatever the part already holds.
        Long permissions = ProtocolBufferWrapper.getValue(boot.permission_status);
        if(permissions != null)
            deviceKpiPart.setPermissions(permissions);

        AgreementPartPojoAdapter agreementAdapter = new AgreementPartPojoAdapter();
        // The agreement block goes through its own adapter. That adapter is called even when
        // boot.agreement is absent, so it alone decides what the part receives in that case.
        deviceKpiPart.setAgreementKpiPart(agreementAdapter.generateKpiFromProtocolBuffer(boot.agreement));
        return deviceKpiPart;
    }

    @Override
    public Boot generateProtocolBufferFromKpi(EQDeviceKpiPart deviceKpiPart) {

        Boot ret = null;
        if(deviceKpiPart != null){

            Boot.Builder bootBuilder = new Boot.Builder();
            // os_sdk turns the SDK integer back into text and keeps null as null, matching the
            // textual field parsed on read. dqa_name is written from the version name alone, so
            // the type split off on read is not sent back. os_name is written here, although the
            // reading side never sets it.
            bootBuilder
                    .os_name(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoOs()))
                    .model(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoModel()))
                    .os_version(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoOsVersion()))
                    .os_build(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoOsBuild()))
                    .os_sdk(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoOsSdkVersion() != null ? String.valueOf(deviceKpiPart.getProtoOsSdkVersion()) : null))
                    .os_kernel(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoKernelVersion()))
                    .os_radio(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoRadioLayerVersion()))
                    .manufacturer(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoManufacturer()))
                    .firmware(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoFirmware()))
                    .root(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoRoot()))
                    .uid(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoDeviceUID()))
                    .imei(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoDeviceIMEI()))
                    .internal_free_hdd_pct(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoRelativeFreeInternalHddSpace()))
                    .internal_free_hdd(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoInternalFreeHddSpace()))
                    .internal_hdd_size(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoInternalTotalHddSize()))
                    .dqa_version(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoDqaVersionCode()))
                    .dqa_name(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoDqaVersionName()))
                    .dqa_conf(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoConfigVersion()))
                    .app_name(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoApplicationName()))
                    .app_origin(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoApplicationProvider()))
                    .sdk_version(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoSdkVersion()))
                    .screen_height(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoScreenHeight()))
                    .screen_width(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoScreenWidth()))
                    .screen_density(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoScreenDensity()))
                    .tac(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoTypeAllocationCode()))
                    .opt_in(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoOptIn()))
                    .multi_app(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoMultiApp()))
                    .cluster_id_error(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoClusterIdError().ordinal()))
                    .number_of_sim_slot(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoDeviceNumberOfSimSlot()))
                    .permission_status(ProtocolBufferWrapper.getValue(deviceKpiPart.getProtoPermissions()))
                    .agreement(new AgreementPartPojoAdapter().generateProtocolBufferFromKpi(deviceKpiPart.getAgreementKpiPart()))
            ;

            ret = bootBuilder.build();
        }
        return ret;
    }
}

package com.v3d.equalcore.internal.configuration.model.scenario.step.shooter;

import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for MScore step configuration
 */
public class MScoreStepConfigParser implements Serializable {

    /**
     * Parses a ';'-separated list of "boxType,protocol[,ip]" entries into gateway configurations.
     * Entries with an unknown box type or protocol are skipped.
     */
    public List<GatewayDataFetcherConfiguration> getGatewayDataFetcherConfigurations(String str) {

        // Order of the input is kept; an input with no valid entry yields an empty list, never
        // null.
        List<GatewayDataFetcherConfiguration> list = new ArrayList<>();

        // Declared outside the loop but reset to null for each entry, so no protocol carries over.
        GatewayDataFetcherConfiguration.Protocol protocol;

        // Split each IP
        String[] ips = str.split(";");

        for (String ip : ips) {
            // Stays null unless every check passes, which is what makes an invalid entry skipped.
            GatewayDataFetcherConfiguration gfdc = null;
            // Split to get parameters for box configuration
            String[] params = ip.split(",",-1);

            // Only if have at least one argument
            if (params.length > 0 && !params[0].isEmpty()) {
                String strBoxType = params[0];

                // Only if protocol defined
                protocol = null;

                // A missing second field gives null, which no protocol value matches, so the entry
                // is dropped.
                String strProtocol = (params.length > 1 && params[1] != null) ? params[1] : null;

                for(GatewayDataFetcherConfiguration.Protocol dfp : GatewayDataFetcherConfiguration.Protocol.values()){
                    // Protocol names match without regard to case.
                    if(dfp.mValue.equalsIgnoreCase(strProtocol)){
                        protocol = dfp;
                        break;
                    }
                }

                if (protocol != null) {

                    // IP of the box, if given
                    String boxIp = (params.length > 2 && !params[2].isEmpty()) ? params[2] : null;

                    // Compute the GatewayBoxType
                    GatewayDataFetcherConfiguration.BoxType boxType;

                    // If a box type is given
                    if (strBoxType != null) {

                        // Get the ENUM from string
                        boxType = GatewayDataFetcherConfiguration.BoxType.getBoxType(strBoxType);
                        // An unknown box type name gives null and the entry is skipped.
                        if(boxType != null) {
                            // Create box
                            gfdc = new GatewayDataFetcherConfiguration(boxType, protocol, boxIp);
                        }

                    }
                }
            }

            // Add to list if Not null
            if (gfdc != null) {
                // Entries are added one by one, so duplicates in the input give duplicate
                // configurations.
                list.add(gfdc);
            }

        }


        // A null input string throws NullPointerException at the split, before the list is
        // returned.
        return list;
    }

}

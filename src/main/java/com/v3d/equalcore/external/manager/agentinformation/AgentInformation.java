/*
 * Declares no members, so implementing it requires no methods.
 */
package com.v3d.equalcore.external.manager.agentinformation;

public interface AgentInformation {
}

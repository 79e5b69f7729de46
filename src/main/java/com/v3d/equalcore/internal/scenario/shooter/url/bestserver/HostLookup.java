/*
 * Class with no members; DnsResolver only stores an instance.
 */
package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

public class HostLookup {
}

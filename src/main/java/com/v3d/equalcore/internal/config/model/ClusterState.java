package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import java.net.URL;
import java.util.List;
import java.util.Objects;

/**
 * State of the configuration update manager: when and where the configuration is fetched, and the campaign transitions.
 */
public class ClusterState implements Condition {

    private final boolean enabled;
    /** update interval, in seconds */
    private final int id;
    /** folder (DQA type) */
    private final String name;
    /** portal */
    private final URL url;
    /** campaign transitions */
    private final List<EntryGroup> members;
    /** configuration version */
    private final long timestamp;
    /** campaign */
    private final int width;
    /** log level */
    private final int height;
    /** licence active, as the server says */
    private final boolean visible;
    /** configuration URL forced to http */
    private final boolean active3;
    private final boolean locked;
    private final ClusterStatus status;
    private final RoamingMode roamingMode;
    /** group */
    private final int level;
    /** retry count */
    private final int rank;

    public ClusterState(boolean enabled, int id, String name, URL url, List<EntryGroup> members, long timestamp, int width, int height, boolean visible, boolean active3, boolean locked, ClusterStatus status, RoamingMode roamingMode, int level, int rank) {
        this.enabled = enabled;
        this.id = id;
        this.name = name;
        this.url = url;
        this.members = members;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.visible = visible;
        this.active3 = active3;
        this.locked = locked;
        this.status = status;
        this.roamingMode = roamingMode;
        this.level = level;
        this.rank = rank;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof ClusterState && condition.getClass() == getClass() && Objects.equals(enabled, ((ClusterState) condition).enabled) && Objects.equals(id, ((ClusterState) condition).id) && Objects.equals(name, ((ClusterState) condition).name) && Objects.equals(String.valueOf(url), String.valueOf(((ClusterState) condition).url)) && Objects.equals(members, ((ClusterState) condition).members) && Objects.equals(timestamp, ((ClusterState) condition).timestamp) && Objects.equals(width, ((ClusterState) condition).width) && Objects.equals(height, ((ClusterState) condition).height) && Objects.equals(visible, ((ClusterState) condition).visible) && Objects.equals(active3, ((ClusterState) condition).active3) && Objects.equals(locked, ((ClusterState) condition).locked) && Objects.equals(status, ((ClusterState) condition).status) && Objects.equals(roamingMode, ((ClusterState) condition).roamingMode) && Objects.equals(level, ((ClusterState) condition).level) && Objects.equals(rank, ((ClusterState) condition).rank);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public URL getUrl() {
        return url;
    }

    public List<EntryGroup> getMembers() {
        return members;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isConfUrlForceHttp() {
        return active3;
    }

    public boolean isLocked() {
        return locked;
    }

    public ClusterStatus getStatus() {
        return status;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }
}

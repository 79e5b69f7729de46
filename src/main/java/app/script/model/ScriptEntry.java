/*
 * Holds one script's identifier, counter, label, start and end offsets and step list, and carries
 * them across Android component or process boundaries as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package app.script.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;

import java.util.ArrayList;

import support.outline.core.util.StringBuilderUtils;

/**
 * Definition of a script with
 *
 * + the identifier of the script
 * + a counter
 * + a label
 * + a start and an end offset
 * + a list of the script's steps
 *
 */
public class ScriptEntry implements Parcelable {

    private int scriptId;

    private int counter;

    private String label;

    private int startOffset;

    private int endOffset;

    private ArrayList<EQOnClickStepDetail> stepList;


    public ScriptEntry(final int scriptId, final int counter,
                       final int startOffset, final int endOffset,
                       final String label,
                       final ArrayList<EQOnClickStepDetail>stepList) {
        this.scriptId = scriptId;
        this.counter = counter;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // The caller's list is kept by reference, not copied.
        this.stepList = stepList;
        this.label = label;
    }

    public String toString() {
        return StringBuilderUtils.of("Script identifier: ")
                .append(scriptId)
                .append(" label:")
                .append(label)
                .append(" stepList:")
                .append(stepList.toString())
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly: scriptId,
        // counter, label, startOffset, endOffset, then the step list. Reordering either side would
        // assign values to the wrong fields.
        dest.writeInt(this.scriptId);
        dest.writeInt(this.counter);
        dest.writeString(this.label);
        dest.writeInt(this.startOffset);
        dest.writeInt(this.endOffset);

        dest.writeList(this.stepList);
    }

    protected ScriptEntry(Parcel in) {
        this.scriptId = in.readInt();
        this.counter = in.readInt();

        this.label = in.readString();
        this.startOffset = in.readInt();
        this.endOffset = in.readInt();

        // readList fills an existing list, so an empty one is created first; the step class's
        // loader lets the parcel rebuild EQOnClickStepDetail entries.
        this.stepList = new ArrayList<>();
        in.readList(stepList, EQOnClickStepDetail.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel entries; newArray returns a typed
     * ScriptEntry array.
     */
    public static final Parcelable.Creator<ScriptEntry> CREATOR = new Parcelable.Creator() {
        public ScriptEntry createFromParcel(Parcel source) {
            return new ScriptEntry(source);
        }
        public Object[] newArray(int size) {
            return new ScriptEntry[size];
        }
    };
}

package com.v3d.equalcore.external.manager.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Interface representing a message
 */
public interface EQMessage extends Parcelable{

    /**
     * Creator used for EQMessage generic type
     */
    Creator<EQMessage> CREATOR = new Creator<EQMessage>() {
        // Reading goes through EQMessageImpl's creator, so any EQMessage sent through a parcel
        // comes back as an EQMessageImpl, whatever class wrote it.
        @Override
        public EQMessage createFromParcel(Parcel source) {
            return EQMessageImpl.CREATOR.createFromParcel(source);
        }

        // Arrays are created by EQMessageImpl's creator, so the array's runtime type is
        // EQMessageImpl[].
        @Override
        public EQMessage[] newArray(int size) {
            return EQMessageImpl.CREATOR.newArray(size);
        }
    };

    /**
     * Get the content
     * @return the content
     */
    String getContent();

    /**
     * Get the date of the end
     * @return the date of the end
     */
    Date getEndDate();

    /**
     * Get the id
     * @return the id
     */
    int getId();

    /**
     * Get the message id
     * @return the message id
     */
    int getMessageId();

    /**
     * Get the date of the beginning
     * @return the date of the beginning
     */
    Date getStartDate();

    /**
     * Get the status
     * @return the status
     */
    EQMessageStatus getStatus();

    /**
     * Get the title
     * @return the title
     */
    String getTitle();
}

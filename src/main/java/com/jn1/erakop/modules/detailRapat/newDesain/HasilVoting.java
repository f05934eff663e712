/*
 * Carries four int counts between components as a Parcelable. The only constructor reads them from
 * a Parcel, and writeToParcel writes them in the same order. The two must change together, or
 * values land in the wrong fields.
 */
package com.jn1.erakop.modules.detailRapat.newDesain;

import android.os.Parcel;
import android.os.Parcelable;

public class HasilVoting implements Parcelable {
    private int setuju;
    private int tidak_setuju;
    private int abstain;
    /**
     * total is stored as given; nothing here checks it against the other three.
     */
    private int total;

    protected HasilVoting(Parcel in) {
        setuju = in.readInt();
        tidak_setuju = in.readInt();
        abstain = in.readInt();
        total = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<HasilVoting> CREATOR = new Creator<HasilVoting>() {
        @Override
        public HasilVoting createFromParcel(Parcel in) {
            return new HasilVoting(in);
        }

        @Override
        public HasilVoting[] newArray(int size) {
            return new HasilVoting[size];
        }
    };

    public int getSetuju() {
        return setuju;
    }

    public void setSetuju(int setuju) {
        this.setuju = setuju;
    }

    public int getTidak_setuju() {
        return tidak_setuju;
    }

    public void setTidak_setuju(int tidak_setuju) {
        this.tidak_setuju = tidak_setuju;
    }

    public int getAbstain() {
        return abstain;
    }

    public void setAbstain(int abstain) {
        this.abstain = abstain;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setuju);
        dest.writeInt(tidak_setuju);
        dest.writeInt(abstain);
        dest.writeInt(total);
    }
}

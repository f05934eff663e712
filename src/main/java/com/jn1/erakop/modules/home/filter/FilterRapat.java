/*
 * Holds the criteria a filter carries: lists of status and attendance strings, a date string, a
 * member id, a page number and a "yyyy-MM" month-year. Being Parcelable lets a FilterRapat pass
 * through fragment arguments and back. writeToParcel and the Parcel constructor must use the same
 * field order, or values would be read into the wrong fields.
 */
package com.jn1.erakop.modules.home.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterRapat implements Parcelable {

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<FilterRapat> CREATOR = new Creator<FilterRapat>() {
        @Override
        public FilterRapat createFromParcel(Parcel in) {
            return new FilterRapat(in);
        }

        @Override
        public FilterRapat[] newArray(int size) {
            return new FilterRapat[size];
        }
    };
    private List<String> status;
    private String date;
    private int Page;
    private String idAnggota;
    private String monthYear;
    private List<String> kehadiran;

    /**
     * Starts with empty, non-null lists and no date or month-year; idAnggota stays null and Page
     * stays 0.
     */
    public FilterRapat() {
        status = new ArrayList<>();
        date = null;
        monthYear = null;
        kehadiran = new ArrayList<>();
    }

    /**
     * Reads the fields in the exact order that writeToParcel writes them.
     */
    protected FilterRapat(Parcel in) {
        status = in.createStringArrayList();
        kehadiran = in.createStringArrayList();
        date = in.readString();
        idAnggota = in.readString();
        Page = in.readInt();
        monthYear = in.readString();
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this filter.
     */
    public List<String> getKehadiran() {
        return kehadiran;
    }

    public void setKehadiran(List<String> kehadiran) {
        this.kehadiran = kehadiran;
    }

    public List<String> getStatus() {
        return status;
    }

    /**
     * Stores the reference as given, without copying it.
     */
    public void setStatus(List<String> status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIdAnggota() {
        return idAnggota;
    }

    public void setIdAnggota(String idAnggota) {
        this.idAnggota = idAnggota;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(status);
        dest.writeStringList(kehadiran);
        dest.writeString(date);
        dest.writeString(idAnggota);
        dest.writeInt(Page);
        dest.writeString(monthYear);
    }
}

/*
 * Holds one meeting agenda item and lets it move between Android components as a Parcelable. It
 * keeps the title, description and file, the vote tallies and percentages, the vote and comment,
 * the status strings and the result details. The Parcel constructor reads values in the same order
 * that writeToParcel writes them, and CREATOR calls that constructor to rebuild instances. The
 * attached file list is held only in memory and is not part of the parcel.
 */
package com.jn1.erakop.modules.detailRapat;

import android.os.Parcel;
import android.os.Parcelable;

import com.jn1.erakop.modules.detailRapat.newDesain.FileAgendaResponse;

import java.util.List;

public class AgendaRapat implements Parcelable{
    public String getDeskripsi_agenda() {
        return deskripsi_agenda;
    }

    public void setDeskripsi_agenda(String deskripsi_agenda) {
        this.deskripsi_agenda = deskripsi_agenda;
    }

    private String agenda;
    private String file_agenda;
    private String deskripsi_agenda;
    private String id_agenda;
    /**
     * Counts and the total are stored as set, and nothing in this class adds yes, no and abstain
     * together into total.
     */
    private int yes;
    private int no;
    private int abstain;
    private int total;
    /**
     * Percentages are stored as given and are not computed from the counts, so they stay whatever
     * the setter or the parcel supplied.
     */
    private float persen_yes;
    private float persen_no;
    private float persen_abstain;
    private String vote;
    private String komentar;
    private String status_dimulai;
    private String deskripsi_hasil_rapat;
    private String file_hasil_rapat;
    private String status_verifikasi;



    /**
     * Never written to or read from a Parcel, so an instance rebuilt through CREATOR has a null
     * list until setFileAgendaResponseList is called.
     */
    private List<FileAgendaResponse> list_file;




    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getFile_agenda() {
        return file_agenda;
    }

    public void setFile_agenda(String file_agenda) {
        this.file_agenda = file_agenda;
    }

    public String getId_agenda() {
        return id_agenda;
    }

    public void setId_agenda(String id_agenda) {
        this.id_agenda = id_agenda;
    }

    public int getYes() {
        return yes;
    }

    public void setYes(int yes) {
        this.yes = yes;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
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

    public float getPersen_yes() {
        return persen_yes;
    }

    public void setPersen_yes(float persen_yes) {
        this.persen_yes = persen_yes;
    }

    public float getPersen_no() {
        return persen_no;
    }

    public void setPersen_no(float persen_no) {
        this.persen_no = persen_no;
    }

    public float getPersen_abstain() {
        return persen_abstain;
    }

    public void setPersen_abstain(float persen_abstain) {
        this.persen_abstain = persen_abstain;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getKomentar() {
        return komentar;
    }

    public void setKomentar(String komentar) {
        this.komentar = komentar;
    }

    public String getStatus_dimulai() {
        return status_dimulai;
    }

    public void setStatus_dimulai(String status_dimulai) {
        this.status_dimulai = status_dimulai;
    }

    public String getDeskripsi_hasil_rapat() {
        return deskripsi_hasil_rapat;
    }

    public void setDeskripsi_hasil_rapat(String deskripsi_hasil_rapat) {
        this.deskripsi_hasil_rapat = deskripsi_hasil_rapat;
    }

    public String getFile_hasil_rapat() {
        return file_hasil_rapat;
    }

    public void setFile_hasil_rapat(String file_hasil_rapat) {
        this.file_hasil_rapat = file_hasil_rapat;
    }

    public String getStatus_verifikasi() {
        return status_verifikasi;
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them. Parcel stores no field
     * names, so reordering or adding a field on one side only would shift every later value into
     * the wrong field.
     */
    protected AgendaRapat(Parcel in) {
        this.agenda = in.readString();
        this.file_agenda = in.readString();
        this.id_agenda = in.readString();
        this.yes = in.readInt();
        this.no = in.readInt();
        this.abstain = in.readInt();
        this.total = in.readInt();
        this.persen_yes = in.readFloat();
        this.persen_no = in.readFloat();
        this.persen_abstain = in.readFloat();
        this.vote = in.readString();
        this.komentar = in.readString();
        this.status_dimulai = in.readString();
        this.deskripsi_hasil_rapat = in.readString();
        this.file_hasil_rapat = in.readString();
        this.status_verifikasi = in.readString();
        // deskripsi_agenda comes last here and in writeToParcel even though its field is declared
        // first, so keep the two positions matched.
        this.deskripsi_agenda = in.readString();
    }

    public void setStatus_verifikasi(String status_verifikasi) {
        this.status_verifikasi = status_verifikasi;
    }

    /**
     * The getter and setter work on the list_file field. The setter keeps the caller's reference
     * rather than a copy, so later changes to the passed list show through here.
     */
    public List<FileAgendaResponse> getFileAgendaResponseList() {
        return list_file;
    }

    public void setFileAgendaResponseList(List<FileAgendaResponse> file) {
        this.list_file = file;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.agenda);
        dest.writeString(this.file_agenda);
        dest.writeString(this.id_agenda);
        dest.writeInt(this.yes);
        dest.writeInt(this.no);
        dest.writeInt(this.abstain);
        dest.writeInt(this.total);
        dest.writeFloat(this.persen_yes);
        dest.writeFloat(this.persen_no);
        dest.writeFloat(this.persen_abstain);
        dest.writeString(this.vote);
        dest.writeString(this.komentar);
        dest.writeString(this.status_dimulai);
        dest.writeString(this.deskripsi_hasil_rapat);
        dest.writeString(this.file_hasil_rapat);
        dest.writeString(this.status_verifikasi);
        dest.writeString(this.deskripsi_agenda);
    }

    /**
     * Parcelable requires this static field: Android calls createFromParcel to rebuild one item
     * and newArray to allocate arrays of them.
     */
    public static final Parcelable.Creator<AgendaRapat> CREATOR = new Parcelable.Creator<AgendaRapat>() {
        @Override
        public AgendaRapat createFromParcel(Parcel source) {
            return new AgendaRapat(source);
        }

        @Override
        public AgendaRapat[] newArray(int size) {
            return new AgendaRapat[size];
        }
    };
}

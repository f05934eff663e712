/*
 * Carries the same agenda data as AgendaRapat without the vote and comment fields, packaged as a
 * Parcelable for passing between Android components. Its Parcel constructor and writeToParcel
 * share one field order, and CREATOR uses the constructor to rebuild instances. The file list is
 * kept out of the parcel.
 */
package com.jn1.erakop.modules.detailRapat;

import android.os.Parcel;
import android.os.Parcelable;

import com.jn1.erakop.modules.detailRapat.newDesain.FileAgendaResponse;

import java.util.List;

/**
 * This parcel layout differs from AgendaRapat's, which has vote and komentar between the
 * percentages and status_dimulai, so a parcel written by one class cannot be read back as the
 * other.
 */
public class AgendaRapatNonPresent implements Parcelable{

    /**
     * Reads 3 strings, 4 ints, 3 floats and then 5 strings, matching writeToParcel step for step.
     * Values are positional, so any change to one method must also be made in the other.
     */
    protected AgendaRapatNonPresent(Parcel in) {
        agenda = in.readString();
        file_agenda = in.readString();
        id_agenda = in.readString();
        yes = in.readInt();
        no = in.readInt();
        abstain = in.readInt();
        total = in.readInt();
        persen_yes = in.readFloat();
        persen_no = in.readFloat();
        persen_abstain = in.readFloat();
        status_dimulai = in.readString();
        deskripsi_hasil_rapat = in.readString();
        file_hasil_rapat = in.readString();
        status_verifikasi = in.readString();
        // deskripsi_agenda is read last to match its final position in writeToParcel, wherever the
        // field is declared.
        deskripsi_agenda=in.readString();
    }

    private String agenda;
    private String file_agenda;
    private String id_agenda;
    private String deskripsi_agenda;
    private int yes;
    private int no;
    private int abstain;
    private int total;
    private float persen_yes;
    private float persen_no;
    private float persen_abstain;
    private String status_dimulai;
    private String deskripsi_hasil_rapat;
    private String file_hasil_rapat;
    private String status_verifikasi;

    public String getDeskripsi_agenda() {
        return deskripsi_agenda;
    }

    public void setDeskripsi_agenda(String deskripsi_agenda) {
        this.deskripsi_agenda = deskripsi_agenda;
    }

    /**
     * Reachable only through its getter and setter and never parcelled, so an instance created by
     * CREATOR starts with a null list.
     */
    private List<FileAgendaResponse> fileAgendaResponseList;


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

    public void setStatus_verifikasi(String status_verifikasi) {
        this.status_verifikasi = status_verifikasi;
    }

    public List<FileAgendaResponse> getFileAgendaResponseList() {
        return fileAgendaResponseList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list are
     * visible through the getter.
     */
    public void setFileAgendaResponseList(List<FileAgendaResponse> fileAgendaResponseList) {
        this.fileAgendaResponseList = fileAgendaResponseList;
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agenda);
        dest.writeString(file_agenda);
        dest.writeString(id_agenda);
        dest.writeInt(yes);
        dest.writeInt(no);
        dest.writeInt(abstain);
        dest.writeInt(total);
        dest.writeFloat(persen_yes);
        dest.writeFloat(persen_no);
        dest.writeFloat(persen_abstain);
        dest.writeString(status_dimulai);
        dest.writeString(deskripsi_hasil_rapat);
        dest.writeString(file_hasil_rapat);
        dest.writeString(status_verifikasi);
        dest.writeString(deskripsi_agenda);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<AgendaRapatNonPresent> CREATOR = new Creator<AgendaRapatNonPresent>() {
        @Override
        public AgendaRapatNonPresent createFromParcel(Parcel in) {
            return new AgendaRapatNonPresent(in);
        }

        @Override
        public AgendaRapatNonPresent[] newArray(int size) {
            return new AgendaRapatNonPresent[size];
        }
    };
}

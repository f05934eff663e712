/*
 * Holds one record of fifteen string fields and passes it between Android components through a
 * Parcel; CREATOR rebuilds an instance by reading the strings back in exactly the order
 * writeToParcel wrote them. Apart from getters and setters, the only way this code builds one is
 * the protected Parcel constructor, reached through CREATOR. toRapatResponse turns the record into
 * a RapatResponse by copying every field across, one setter per field.
 */
package com.jn1.erakop.retrofit.responseModel;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailRapatResponse implements Parcelable {

    /**
     * Every field is a String, so any conversion to numbers or dates falls to the caller; a field
     * never set stays null, and Parcel's writeString and readString carry that null through
     * unchanged.
     */
    private String id_undangan;
    private String id_anggota;
    private String nama_anggota;
    private String status_baca;
    private String id_rapat;
    private String mulai;
    private String selesai;
    private String nama_rapat;
    private String jumlah_peserta;
    private String status;
    private String status_undangan;
    private String status_verifikasi;
    private String deskripsi_hasil_rapat;
    private String status_rapat_berlangsung;
    private String kehadiran;

    /**
     * Reads the fifteen strings in the same order writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later value into the wrong
     * field.
     */
    protected DetailRapatResponse(Parcel in) {
        id_undangan = in.readString();
        id_anggota = in.readString();
        nama_anggota = in.readString();
        status_baca = in.readString();
        id_rapat = in.readString();
        mulai = in.readString();
        selesai = in.readString();
        nama_rapat = in.readString();
        jumlah_peserta = in.readString();
        status = in.readString();
        status_undangan = in.readString();
        status_verifikasi = in.readString();
        deskripsi_hasil_rapat = in.readString();
        status_rapat_berlangsung = in.readString();
        kehadiran = in.readString();
    }

    public String getId_undangan() {
        return id_undangan;
    }

    public void setId_undangan(String id_undangan) {
        this.id_undangan = id_undangan;
    }

    public String getId_anggota() {
        return id_anggota;
    }

    public void setId_anggota(String id_anggota) {
        this.id_anggota = id_anggota;
    }

    public String getNama_anggota() {
        return nama_anggota;
    }

    public void setNama_anggota(String nama_anggota) {
        this.nama_anggota = nama_anggota;
    }

    public String getStatus_baca() {
        return status_baca;
    }

    public void setStatus_baca(String status_baca) {
        this.status_baca = status_baca;
    }

    public String getId_rapat() {
        return id_rapat;
    }

    public void setId_rapat(String id_rapat) {
        this.id_rapat = id_rapat;
    }

    public String getMulai() {
        return mulai;
    }

    public void setMulai(String mulai) {
        this.mulai = mulai;
    }

    public String getSelesai() {
        return selesai;
    }

    public void setSelesai(String selesai) {
        this.selesai = selesai;
    }

    public String getNama_rapat() {
        return nama_rapat;
    }

    public void setNama_rapat(String nama_rapat) {
        this.nama_rapat = nama_rapat;
    }

    public String getJumlah_peserta() {
        return jumlah_peserta;
    }

    public void setJumlah_peserta(String jumlah_peserta) {
        this.jumlah_peserta = jumlah_peserta;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_undangan() {
        return status_undangan;
    }

    public void setStatus_undangan(String status_undangan) {
        this.status_undangan = status_undangan;
    }

    public String getStatus_verifikasi() {
        return status_verifikasi;
    }

    public void setStatus_verifikasi(String status_verifikasi) {
        this.status_verifikasi = status_verifikasi;
    }

    public String getDeskripsi_hasil_rapat() {
        return deskripsi_hasil_rapat;
    }

    public void setDeskripsi_hasil_rapat(String deskripsi_hasil_rapat) {
        this.deskripsi_hasil_rapat = deskripsi_hasil_rapat;
    }

    public String getStatus_rapat_berlangsung() {
        return status_rapat_berlangsung;
    }

    public void setStatus_rapat_berlangsung(String status_rapat_berlangsung) {
        this.status_rapat_berlangsung = status_rapat_berlangsung;
    }

    public String getKehadiran() {
        return kehadiran;
    }

    public void setKehadiran(String kehadiran) {
        this.kehadiran = kehadiran;
    }

    /**
     * Android looks this factory up by the name CREATOR when unparceling, so it must stay public
     * and static under exactly this name.
     */
    public static final Creator<DetailRapatResponse> CREATOR = new Creator<DetailRapatResponse>() {
        @Override
        public DetailRapatResponse createFromParcel(Parcel in) {
            return new DetailRapatResponse(in);
        }

        @Override
        public DetailRapatResponse[] newArray(int size) {
            return new DetailRapatResponse[size];
        }
    };

    /**
     * Zero states that the parcel carries no file descriptors, which holds because only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so the output is the same whether or not the parcel is
     * a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_undangan);
        dest.writeString(id_anggota);
        dest.writeString(nama_anggota);
        dest.writeString(status_baca);
        dest.writeString(id_rapat);
        dest.writeString(mulai);
        dest.writeString(selesai);
        dest.writeString(nama_rapat);
        dest.writeString(jumlah_peserta);
        dest.writeString(status);
        dest.writeString(status_undangan);
        dest.writeString(status_verifikasi);
        dest.writeString(deskripsi_hasil_rapat);
        dest.writeString(status_rapat_berlangsung);
        dest.writeString(kehadiran);
    }

    /**
     * Builds a fresh RapatResponse through its public no-argument constructor and copies all
     * fifteen fields by reference; because String is immutable and the setters only replace
     * references, later changes to either object never show up in the other. RapatResponse's
     * tata_tertib has no counterpart here, so getTata_tertib on the result returns null until
     * something sets it.
     */
    public RapatResponse toRapatResponse() {
        RapatResponse rapatResponse = new RapatResponse();
        rapatResponse.setKehadiran(getKehadiran());
        rapatResponse.setDeskripsi_hasil_rapat(getDeskripsi_hasil_rapat());
        rapatResponse.setId_anggota(getId_anggota());
        rapatResponse.setId_undangan(getId_undangan());
        rapatResponse.setNama_anggota(getNama_anggota());
        rapatResponse.setStatus_baca(getStatus_baca());
        rapatResponse.setSelesai(getSelesai());
        rapatResponse.setMulai(getMulai());
        rapatResponse.setJumlah_peserta(getJumlah_peserta());
        rapatResponse.setStatus(getStatus());
        rapatResponse.setStatus_rapat_berlangsung(getStatus_rapat_berlangsung());
        rapatResponse.setStatus_undangan(getStatus_undangan());
        rapatResponse.setStatus_verifikasi(getStatus_verifikasi());
        rapatResponse.setNama_rapat(getNama_rapat());
        // The copy order has no effect on the result, since each setter assigns only its own
        // field.
        rapatResponse.setId_rapat(getId_rapat());
        return rapatResponse;
    }
}

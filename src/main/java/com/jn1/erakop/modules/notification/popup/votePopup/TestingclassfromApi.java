/*
 * Mutable holder whose fields mirror keys of an API record by name, with a getter and setter for
 * each field and no logic or validation. All fields are Strings except deskripsi_hasil_rapat, an
 * Object, and agenda, a boolean. Unset fields stay at Java defaults: null for the String and
 * Object fields, false for agenda.
 */
package com.jn1.erakop.modules.notification.popup.votePopup;

public class TestingclassfromApi {

   private String id_undangan;
   private String id_anggota;
   private String nama_anggota;
   private String status_baca;
   private String id_rapat;
   /**
    * mulai and selesai are kept as plain strings, so no date or time format is checked here.
    */
   private String mulai;
   private String selesai;
   private String nama_rapat;
   /**
    * Held as a String rather than a number, so a count must be parsed first, and Integer.parseInt
    * throws on null or non-numeric text.
    */
   private String jumlah_peserta;
   private String status;
   private String status_undangan;
   private String status_verifikasi;
   /**
    * Typed as Object, so it accepts a value of any type, and readers must check or cast whatever
    * was stored.
    */
   private Object deskripsi_hasil_rapat;
   private String status_rapat_berlangsung;
   private String kehadiran;
   /**
    * As a primitive, it cannot be null, so an unset value reads the same as an explicit false.
    */
   private boolean agenda;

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

    /**
     * Returns the stored Object as is, with no cast or conversion.
     */
    public Object getDeskripsi_hasil_rapat() {
        return deskripsi_hasil_rapat;
    }

    public void setDeskripsi_hasil_rapat(Object deskripsi_hasil_rapat) {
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
     * Uses the "is" prefix, the JavaBeans form for boolean getters, unlike the "get" prefix on the
     * other fields.
     */
    public boolean isAgenda() {
        return agenda;
    }

    public void setAgenda(boolean agenda) {
        this.agenda = agenda;
    }
}

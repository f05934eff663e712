/*
 * Holds one agenda file record as three strings with plain getters and setters; FileAgendaAdapter
 * reads file_agenda for both the row label and the link it opens.
 */
package com.jn1.erakop.modules.detailRapat.newDesain;

public class FileAgendaResponse {

    private String id_file_agenda;
    private String file_agenda;
    private String tgl_buat;

    public String getId_file_agenda() {
        return id_file_agenda;
    }

    public void setId_file_agenda(String id_file_agenda) {
        this.id_file_agenda = id_file_agenda;
    }

    public String getFile_agenda() {
        return file_agenda;
    }

    public void setFile_agenda(String file_agenda) {
        this.file_agenda = file_agenda;
    }

    public String getTgl_buat() {
        return tgl_buat;
    }

    public void setTgl_buat(String tgl_buat) {
        this.tgl_buat = tgl_buat;
    }
}

package com.jn1.erakop.utils.eventBus;

/**
 * Posted when an invitation was answered; position is its row on the home list and kehadiran the
 * answer ("ya" or "tidak").
 */
public class ReadUndangan {

    private final int position;
    private final String kehadiran;

    public ReadUndangan(int position, String kehadiran) {
        this.position = position;
        this.kehadiran = kehadiran;
    }

    public int getPosition() {
        return position;
    }

    public String getKehadiran() {
        return kehadiran;
    }
}

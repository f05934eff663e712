// A stand-in for the sangcomz StickyTimeLine library (SectionInfo), written for this project:
// only the members the app uses.
package xyz.sangcomz.stickytimelineview.model;

/**
 * The title and subtitle of a section header.
 */
public class SectionInfo {
    private final String title;
    private final String subTitle;

    public SectionInfo(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

// A stand-in for the hololo tutorial library (Step), written for this project: only the members
// the app uses.
package com.hololo.tutorial.library;

/**
 * One tutorial page: title, content, background colour and a picture (drawable resource id).
 */
public class Step {
    final String title;
    final String content;
    final int backgroundColor;
    final int drawable;

    private Step(Builder b) {
        title = b.title;
        content = b.content;
        backgroundColor = b.backgroundColor;
        drawable = b.drawable;
    }

    public static class Builder {
        private String title;
        private String content;
        private int backgroundColor;
        private int drawable;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDrawable(int drawable) {
            this.drawable = drawable;
            return this;
        }

        public Step build() {
            return new Step(this);
        }
    }
}

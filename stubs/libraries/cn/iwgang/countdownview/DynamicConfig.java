// A stand-in for the cn.iwgang countdownview library (DynamicConfig), written for this project:
// only the members the app uses.
package cn.iwgang.countdownview;

/**
 * Which units a CountdownView shows and the text after each. A unit without its own suffix uses
 * the general suffix.
 */
public class DynamicConfig {
    final boolean showDay, showHour, showMinute, showSecond;
    final String suffix, suffixDay, suffixHour, suffixMinute, suffixSecond;

    private DynamicConfig(Builder b) {
        showDay = b.showDay;
        showHour = b.showHour;
        showMinute = b.showMinute;
        showSecond = b.showSecond;
        suffix = b.suffix;
        suffixDay = b.suffixDay;
        suffixHour = b.suffixHour;
        suffixMinute = b.suffixMinute;
        suffixSecond = b.suffixSecond;
    }

    /**
     * Each build() copies the current values, so a builder can be changed and built again.
     */
    public static class Builder {
        private boolean showDay, showHour = true, showMinute = true, showSecond = true;
        private String suffix = "", suffixDay, suffixHour, suffixMinute, suffixSecond;

        public Builder setShowDay(boolean show) {
            showDay = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            showHour = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            showMinute = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            showSecond = show;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setSuffixDay(String suffix) {
            suffixDay = suffix;
            return this;
        }

        public Builder setSuffixHour(String suffix) {
            suffixHour = suffix;
            return this;
        }

        public Builder setSuffixMinute(String suffix) {
            suffixMinute = suffix;
            return this;
        }

        public Builder setSuffixSecond(String suffix) {
            suffixSecond = suffix;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}

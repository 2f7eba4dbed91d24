// Stand-in for com.noober.background (BackgroundLibrary, not served by any registry here): only the members this app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public enum Gradient {
        Linear
    }

    /**
     * Builds a GradientDrawable from the shape settings; with setPressedSolidColor a
     * StateListDrawable of a pressed and a normal variant of it.
     */
    public static class Builder {
        private float[] cornerRadii;
        private Integer solidColor;
        private Integer pressedSolidColor;
        private Integer unPressedSolidColor;
        private int strokeColor;
        private float strokeWidth;
        private Gradient gradient;
        private int gradientAngle;
        private int[] gradientColors;

        public Builder setCornersRadius(float radius) {
            cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            return this;
        }

        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setPressedSolidColor(int pressedColor, int unPressedColor) {
            pressedSolidColor = pressedColor;
            unPressedSolidColor = unPressedColor;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setGradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        /** Degrees as in a shape's gradient: 0 left to right, 90 bottom to top, 180, 270 top to bottom. */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            if (pressedSolidColor != null) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedSolidColor));
                states.addState(new int[]{}, shape(unPressedSolidColor));
                return states;
            }
            return shape(solidColor);
        }

        private GradientDrawable shape(Integer color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (gradient != null && gradientColors != null) {
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                drawable.setOrientation(orientation(gradientAngle));
                drawable.setColors(gradientColors);
            } else if (color != null) {
                drawable.setColor(color);
            }
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }

        /**
         * Only 90, 180 and 270 get their own orientation here, and every other angle, 45 and 135
         * included, falls back to left to right, whereas the library also maps the diagonal
         * multiples of 45; negative angles are folded first, so -90 becomes 270 and gives top to
         * bottom.
         */
        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}

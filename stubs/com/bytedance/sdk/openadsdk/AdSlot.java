package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's slot: the code id of the ad to load; the stand-in ad fills its
 * container whatever size is accepted.
 */
public class AdSlot {

    String codeId;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Sizes are ignored here; the real SDK sizes ads by them.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

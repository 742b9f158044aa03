/*
 * Parsed answer with public fields: code, plus obj holding privContent when the answer has one.
 */
package temprature.hldmnz.outdoor.entity;

/**
 * Answer of api/getPolicy; the feedback answer has the code alone.
 */
public class PolicyModel {

    public int code;

    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}

/*
 * Holds a single public string, template_res, and has no behaviour.
 */
package com.quaratra.teacherassistant.javabean;

/** One AI help-write record (ZFYXQ data.info). */
public class GenerateBean {
    public String template_res;
}

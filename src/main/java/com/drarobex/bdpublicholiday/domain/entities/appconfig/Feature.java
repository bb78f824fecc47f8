package com.drarobex.bdpublicholiday.domain.entities.appconfig;

/**
 * One entry of the feature_dialog's features list. No code reads its contents, so it maps no keys.
 */
public class Feature {

}

/*
 * Looks up stored ResourceInfo rows through a singleton database handle, so callers can find which
 * resource ids are not recorded yet. The database is opened in the constructor with debug mode on
 * and transactions off. Each lookup queries by resourceId and keeps only the first match.
 */
package com.vallenix.tutor.live.helper;

import java.util.ArrayList;
import java.util.List;

import unnamed.Database;
import unnamed.DbException;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.Query;
import unnamed.QuestionSheetService;
import unnamed.ResourceStore;

public class PDFValidateHelper {
    private static PDFValidateHelper instance;
    private Logger logger;
    public Database databaseHelper;
    public ResourceStore store;

    /**
     * Static accessor that exposes the private logger outside the instance.
     */
    public static Logger getLogger(PDFValidateHelper helper) {
        return helper.logger;
    }

    public static PDFValidateHelper getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (PDFValidateHelper.class) {
                if (instance == null) {
                    instance = new PDFValidateHelper();
                }
            }
        }
        return instance;
    }

    PDFValidateHelper() {
        this.logger = LoggerFactory.getLogger("pdfValidate");
        this.databaseHelper = Database.create(QuestionSheetService.getContext());
        this.databaseHelper.debugMode = true;
        this.databaseHelper.transactionEnabled = false;
    }

    // Returns the resource ids that have no stored ResourceInfo yet.
    public final List<String> filterMissing(List<String> list) {
        List arrayList = new ArrayList();
        for (String str : list) {
            try {
                if (getResourceInfo(str) == null) {
                    arrayList.add(str);
                }
            } catch (DbException e) {
                // An id whose lookup throws is logged and reported but left out of the result, so
                // the list holds only ids that were confirmed absent.
                this.logger.log("ResourceInfoDbError", e.getMessage());
                ErrorReporter.report(e.getMessage());
            }
        }
        return arrayList;
    }

    public final PDFValidateHelper$ResourceInfo getResourceInfo(String str) throws DbException {
        return (PDFValidateHelper$ResourceInfo) this.databaseHelper.findFirst(Query.from(PDFValidateHelper$ResourceInfo.class).where("resourceId", "=", str));
    }
}

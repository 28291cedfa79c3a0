/*
 * Stand-in for com.netease.LDNetDiagnoService.LDNetDiagnoListener of NetEase's network diagnosis
 * library (LDNetDiagnoService), which no registry here serves: receives each step's log and the
 * whole log at the end.
 */
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {
    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}

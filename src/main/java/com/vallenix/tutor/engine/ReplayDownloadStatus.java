/*
 * Single-instance enum that stores one DownloadReplayInfo row per episode id for
 * ReplayDownloadManager. Its DbManager is built when DOWNLOAD_STATUS is first used, with table
 * creation allowed so that the first save creates the table. Only clear catches DbException; every
 * other method passes it on to the caller.
 */
package com.vallenix.tutor.engine;

import com.vallenix.tutor.TutorApplication;

import java.util.List;

import unnamed.DbException;
import unnamed.DbManager;
import unnamed.DebugLog;
import unnamed.Selector;

public enum ReplayDownloadStatus
{
  DOWNLOAD_STATUS;

  private DbManager db;

  private ReplayDownloadStatus()
  {
    DbManager localDbManager = DbManager.create(TutorApplication.getInstance().getApplicationContext());
    this.db = localDbManager;
    this.db.allowTableCreate = true;
    this.db.debugEnabled = false;
  }

  public final void clear()
  {
    try
    {
      this.db.deleteAll(DownloadReplayInfo.class);
      return;
    }
    catch (DbException localDbException)
    {
      DebugLog.log(localDbException.getMessage());
    }
  }

  public final void delete(int id) throws DbException
  {
    this.db.delete(DownloadReplayInfo.class, Integer.valueOf(id));
  }

  public final List<DownloadReplayInfo> findAll() throws DbException
  {
    return this.db.findAll(Selector.from(DownloadReplayInfo.class));
  }

  public final DownloadReplayInfo findById(int id) throws DbException
  {
    // Matches on the id column and returns the first row found.
    return (DownloadReplayInfo)this.db.findFirst(Selector.from(DownloadReplayInfo.class).where("id", "=", Integer.valueOf(id)));
  }

  public final void save(DownloadReplayInfo entity) throws DbException
  {
    this.db.save(entity);
  }

  public final void save(List<DownloadReplayInfo> entities) throws DbException
  {
    this.db.saveAll(entities);
  }
}

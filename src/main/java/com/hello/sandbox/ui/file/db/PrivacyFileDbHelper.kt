/*
 * Keeps an in-memory, newest-first cache of the privacy-file rows behind the DAO, split into
 * per-type lists plus a combined list. Every write goes to both the DAO and the cache.
 * privacyFiles() fills the cache on first use by reading every row, sorting it and sharing it out
 * by fileType, and each DAO override calls it before touching the lists. Inserts and deletes match
 * rows by fileOriginPath, and updates match by filePath. getFileInfoByType with an unlisted type
 * and allPrivacyFile both need that first load.
 */
package com.hello.sandbox.ui.file.db

object PrivacyFileDbHelper : PrivacyFileDao {
    // Newest origin date first; equal dates put the larger id first.
    private val sortComparator =
        Comparator { privacyFileInfo: PrivacyFileInfo, anotherPrivacyFileInfo: PrivacyFileInfo ->
            compareByOriginDate(privacyFileInfo, anotherPrivacyFileInfo)
        }
    private val privacyFileDao = globalDataBase.privacyFileDao()
    /**
     * Null until the first load; it is both the combined list returned for "type_all_file" and the
     * marker that the cache is filled.
     */
    private var allPrivacyFiles: MutableList<PrivacyFileInfo>? = null
    val photoPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val videoPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val audioPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val documentPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val zipPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val appPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()

    /**
     * Adds each file to its type list unless that list already holds the same fileOriginPath;
     * earlier files in the same call count too, so repeats within the vararg are skipped.
     */
    private fun addPrivacyFileInfoByType(
        fileType: String,
        vararg privacyFileInfos: PrivacyFileInfo
    ) {
        privacyFileInfos.forEach { privacyFileInfo ->
            val fileInfoByType = getFileInfoByType(fileType)
            fileInfoByType.find { inner ->
                inner.fileOriginPath == privacyFileInfo.fileOriginPath
            }
                ?: fileInfoByType.add(privacyFileInfo)
        }
    }

    private suspend fun privacyFiles(): List<PrivacyFileInfo> {
        return allPrivacyFiles ?: run {
            // Set before rows are shared out, so any later call returns the cache instead of
            // reading the DAO again.
            allPrivacyFiles = ArrayList()
            // This local shadows the field, so the `this.` lines below write into the cached list.
            val allPrivacyFiles = getAll() as MutableList<PrivacyFileInfo>
            allPrivacyFiles.sortWith(sortComparator)
            allPrivacyFiles.forEach { privacyFileInfo ->
                getFileInfoByType(privacyFileInfo.fileType).add(privacyFileInfo)
            }
            this.allPrivacyFiles!!.addAll(allPrivacyFiles)
            this.allPrivacyFiles!!
        }
    }

    /**
     * A positive result puts the first argument after the second, so newer dates sort first. For
     * dates 5 and 9 it returns 1, and 9 comes first. For equal dates with ids 3 and 7 it also
     * returns 1, and 7 comes first. Ids must be non-null once dates tie.
     */
    private fun compareByOriginDate(
        privacyFileInfo: PrivacyFileInfo,
        anotherPrivacyFileInfo: PrivacyFileInfo
    ): Int {
        return when {
            anotherPrivacyFileInfo.originDate > privacyFileInfo.originDate -> 1
            anotherPrivacyFileInfo.originDate != privacyFileInfo.originDate -> -1
            anotherPrivacyFileInfo.id!! >= privacyFileInfo.id!! -> {
                if (anotherPrivacyFileInfo.id != privacyFileInfo.id) {
                    1
                } else {
                    0
                }
            }

            else -> -1
        }
    }

    override suspend fun delete(privacyFiles: Collection<PrivacyFileInfo>) {
        val privacyFilesFromDb = privacyFiles()
        // Swaps each request for the cached row with the same origin path, so the DAO gets rows
        // that carry ids; requests with no cached match are dropped.
        val filterPrivacyFile = privacyFiles.mapNotNull { fileInfoNeedDelete ->
            privacyFilesFromDb.find { fileInfoFromDb ->
                fileInfoNeedDelete.fileOriginPath == fileInfoFromDb.fileOriginPath
            }
        }
        if (filterPrivacyFile.isEmpty()) {
            return
        }
        privacyFileDao.delete(filterPrivacyFile)
        filterPrivacyFile.forEach { privacyFileInfo ->
            getFileInfoByType("type_all_file").remove(privacyFileInfo)
            getFileInfoByType(privacyFileInfo.fileType).remove(privacyFileInfo)
        }
    }

    fun getFileInfoByType(fileType: String): MutableList<PrivacyFileInfo> {
        return when (fileType) {
            "type_audio" -> audioPrivacyFiles
            "type_photo" -> photoPrivacyFiles
            "type_video" -> videoPrivacyFiles
            "type_document" -> documentPrivacyFiles
            "type_zip" -> zipPrivacyFiles
            "type_app" -> appPrivacyFiles
            else -> allPrivacyFiles!!
        }
    }

    override suspend fun insertAll(privacyFiles: Collection<PrivacyFileInfo>) {
        val privacyFilesInDb = privacyFiles()
        // Only files whose origin path is not cached yet are inserted; repeats inside the argument
        // itself are not filtered here.
        val filterNot = privacyFiles.filterNot { fileInfoNeedInsert ->
            privacyFilesInDb.any { fileInfoInDb ->
                fileInfoNeedInsert.fileOriginPath == fileInfoInDb.fileOriginPath
            }
        }
        if (filterNot.isEmpty()) {
            return
        }
        privacyFileDao.insertAll(filterNot)
        var fileOriginPaths = filterNot.map { privacyFileInfoNeedInsert -> privacyFileInfoNeedInsert.fileOriginPath }
        val fileTypeSet = linkedSetOf<String>()
        // Re-reads the new rows by origin path to get their generated ids, and rows still without
        // an id stay out of the cache.
        privacyFileDao.getFileInfoByFileOriginPath(fileOriginPaths).forEach { privacyFileInfo ->
            if (privacyFileInfo.id != null) {
                getFileInfoByType("type_all_file").add(privacyFileInfo)
                getFileInfoByType(privacyFileInfo.fileType).add(privacyFileInfo)
                fileTypeSet.add(privacyFileInfo.fileType)
            }
        }
        // Only the type lists that gained rows are re-sorted, then the combined list.
        fileTypeSet.forEach { privacyFileType ->
            getFileInfoByType(privacyFileType).sortWith(sortComparator)
        }
        getFileInfoByType("type_all_file").sortWith(sortComparator)
    }

    override suspend fun update(privacyFiles: Collection<PrivacyFileInfo>) {
        // Called only to make sure the cache is loaded; lookups go through the type lists.
        privacyFiles()
        // The cached rows carry the ids, so they are the ones written back.
        val updatedPrivacyFiles = ArrayList<PrivacyFileInfo>()
        for (it in privacyFiles) {
            // Only a row already in the list for the incoming fileType can match, so a file whose
            // cached type differs is not updated.
            val fileInfoFind = getFileInfoByType(it.fileType).find { fileInfo ->
                fileInfo.filePath == it.filePath
            }
            if (fileInfoFind != null) {
                fileInfoFind.apply {
                    fileName = it.fileName
                    fileOriginPath = it.fileOriginPath
                    fileType = it.fileType
                    originDate = it.originDate
                    originSize = it.originSize
                    duration = it.duration
                    musicTitle = it.musicTitle
                    musicArtist = it.musicArtist
                }
                updatedPrivacyFiles.add(fileInfoFind)
            }
        }
        if (updatedPrivacyFiles.isNotEmpty()) {
            privacyFileDao.update(updatedPrivacyFiles)
        }
    }

    private fun removeIf(list: MutableList<PrivacyFileInfo>, privacyFileInfo: PrivacyFileInfo) {
        // Removes every entry sharing the origin path, not just the first.
        list.removeIf { fileInfo ->
            privacyFileInfo.fileOriginPath == fileInfo.fileOriginPath
        }
    }

    override suspend fun getAll(): List<PrivacyFileInfo> {
        return privacyFileDao.getAll()
    }

    /**
     * Throws until loadAllPrivacyFileFromDb or a DAO override has filled the cache.
     */
    val allPrivacyFile: List<PrivacyFileInfo>
        get() = allPrivacyFiles!!

    override suspend fun getFileInfoByFileOriginPath(fileOriginPath: Collection<String>): List<PrivacyFileInfo> {
        return privacyFileDao.getFileInfoByFileOriginPath(fileOriginPath)
    }

    /**
     * Returns the cache, reading it from the DAO on the first call.
     */
    suspend fun loadAllPrivacyFileFromDb() = privacyFiles()
}

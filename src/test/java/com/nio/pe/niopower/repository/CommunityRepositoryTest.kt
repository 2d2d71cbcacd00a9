/*
 * Robolectric tests for CommunityRepository's suspend calls, each run inside runBlocking. Before
 * each test the shared BackendServer is touched, then the account manager and production network
 * are set up. The user lookups check that IM ids map back to account ids in the order asked, both
 * for two ids and for 120. The block-list test adds user "42", reads page 1 of 20 rows, removes
 * the user and reads the page again.
 */
package com.nio.pe.niopower.repository

import android.app.Application
import backend.BackendServer
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Community calls of the main network against the backend stand-in. The keys library is not on
 * this machine, so the packages that load it run instrumented.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class CommunityRepositoryTest {

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AccountManager.init(RuntimeEnvironment.getApplication())
        NioPowerNetwork.initNetwork(RuntimeEnvironment.getApplication(), BackendEnv.PRODUCTION)
    }

    @Test
    fun usersAreFetchedByImIdAndParsed() = runBlocking {
        val result = CommunityRepository().getUserInfoListByImId(listOf("im7", "im8"))
        // The call returns a Result; only Result.Success carries the parsed users.
        assertTrue(result is Result.Success)
        assertEquals(listOf("7", "8"), (result as Result.Success).data.map { it.accountId })
    }

    @Test
    fun largeIdListsAreFetchedInChunks() = runBlocking {
        // 120 ids, "im1" to "im120"; the expected account ids are the same ids without the "im"
        // prefix, in the same order.
        val ids = (1..120).map { "im$it" }
        val result = CommunityRepository().getUserInfoListByImId(ids)
        assertEquals(ids.map { it.removePrefix("im") }, (result as Result.Success).data.map { it.accountId })
    }

    @Test
    fun blockListFollowsAddAndRemove() = runBlocking {
        val repository = CommunityRepository()
        // isSucess is read as it stands; true means the server accepted the add.
        assertTrue(repository.addOrRemoveBlacklist(true, "42").isSucess)
        // Page 1 with 20 rows per page; after the add the only blocked user listed is "42".
        assertEquals(listOf("42"), repository.getBlacklist(1, 20).data?.resultList?.map { it.userId })
        assertTrue(repository.addOrRemoveBlacklist(false, "42").isSucess)
        // After the removal the block list reports a total of 0.
        assertEquals(0, repository.getBlacklist(1, 20).data?.totalResults)
    }
}

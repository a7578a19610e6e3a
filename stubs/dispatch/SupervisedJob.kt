// Stand-in for the coroutine library's supervisor job: hands on to kotlinx SupervisorJob.
@file:OptIn(InternalCoroutinesApi::class)

package dispatch

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class SupervisedJob(parent: Job?) : CompletableJob by SupervisorJob(parent)

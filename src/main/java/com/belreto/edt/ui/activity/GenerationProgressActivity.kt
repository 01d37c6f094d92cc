package com.belreto.edt.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.coroutine.ActionClickListener
import app.coroutine.CancelListener
import app.coroutine.FinishClickListener
import app.coroutine.GenerationProgressBindingInflater
import app.coroutine.ViewClickListener
import app.coroutine.progressTask
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.belreto.edt.databinding.ActivityGenerationProgressBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tela de progresso da geração com polling do estado da tarefa.
 *
 * Lê os extras de Intent "extra_task_id" e "extra_image_uri".
 */
@Suppress("UNCHECKED_CAST")
class GenerationProgressActivity : BaseActivity<ActivityGenerationProgressBinding>(
    GenerationProgressBindingInflater.INSTANCE as (android.view.LayoutInflater) -> ActivityGenerationProgressBinding
) {

    /** Progresso atual (0-100). */
    @JvmField
    var progress = 0
    /** Animadores dos pontos de carregamento. */
    private val animators = ArrayList<ObjectAnimator>()

    companion object {
        /** Segue a tarefa até o fim (o laço de consulta), para quem chama de fora. */
        @JvmStatic
        suspend fun pollProgress(activity: GenerationProgressActivity): Any? {
            activity.pollProgress()
            return Unit
        }

        /** Abre a tela de progresso da tarefa, com a foto de origem opcional. */
        @JvmStatic
        fun start(context: Context, taskId: String, imageUri: String?) {
            val intent = Intent(context, GenerationProgressActivity::class.java)
            intent.putExtra("extra_task_id", taskId)
            if (imageUri != null) intent.putExtra("extra_image_uri", imageUri)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Consulta o estado da tarefa no servidor (ProgressTask, ramo de busca). */
    private suspend fun fetchProgress(taskId: String): String? = progressTask(3, this, taskId) as String?

    /** Carrega a foto de origem, desfoca e mostra como fundo (ProgressTask tipo 2). */
    private suspend fun loadBlurredBackground(imageUri: String) {
        progressTask(2, this, imageUri)
    }

    fun showBitmap(bitmap: Bitmap) {
        binding.ivBackground.setImageBitmap(bitmap)
    }

    /** A tarefa parou no servidor: pergunta se apaga a tarefa ou só sai. */
    private fun onGenerationStopped(taskId: String) {
        if (isFinishing || isDestroyed) return
        val dialog = Dialog(this)
        dialog.setContentView(com.belreto.edt.R.layout.dialog_failed_tip)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setOnCancelListener(CancelListener(0, this))
        dialog.findViewById<android.view.View>(com.belreto.edt.R.id.btnOk)?.setOnClickListener(ViewClickListener(dialog, 0, this))
        dialog.findViewById<android.view.View>(com.belreto.edt.R.id.btnDelete)?.setOnClickListener(ActionClickListener(this, taskId, dialog, 0))
        dialog.show()
    }

    private fun onProgressUpdate(url: String) {
        binding.pbProgress.progress = progress
        binding.tvProgressPercent.text = "$progress%"
        binding.tvStageName.text = when {
            progress >= 100 -> "Finishing"
            progress >= 60 -> "Rendering details"
            progress >= 20 -> "Generating"
            else -> "Preparing"
        }
    }

    private fun onGenerated(taskId: String) {
        if (isFinishing || isDestroyed) return
        val intent = Intent(this, GenerationResultActivity::class.java)
        intent.putExtra("extra_task", taskId)
        startActivity(intent)
        finish()
    }

    /** Desfoca o bitmap com RenderScript (raio 25, três passagens). */
    fun blurBitmap(bitmap: Bitmap): Bitmap {
        // The mutable ARGB_8888 copy leaves the caller's bitmap untouched and lets each blur pass
        // be written back into it.
        val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(this)
        val input = Allocation.createFromBitmap(rs, output)
        val out = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, input.element)
        script.setRadius(25f)
        repeat(3) {
            script.setInput(input)
            script.forEach(out)
            out.copyTo(output)
            // The blurred result becomes the next pass's input. Three passes at radius 25, the
            // intrinsic's maximum, blur more strongly than one.
            input.copyFrom(output)
        }
        rs.destroy()
        return output
    }

    /**
     * Limpa animadores ao destruir a Activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The animators repeat forever, so they are cancelled here to stop them outliving the
        // Activity.
        animators.forEach { it.cancel() }
        animators.clear()
    }

    /**
     * Inicializa views, listeners e dispara lógica.
     * 
     * Lê extras de Intent, inicia polling e animação de loading.
     * 
     * @param savedInstanceState Bundle de estado anterior.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Listener de cancelamento
        binding.btnCancel.setOnClickListener(FinishClickListener(this, 0))

        binding.btnBack.setOnClickListener(FinishClickListener(this, 1))

        // Animação dos pontos: cada ponto começa defasado dentro do ciclo de 1200 ms
        val dotOffsets = longArrayOf(0L, 1200L / 4, 1200L / 2)
        listOf(binding.dot1, binding.dot2, binding.dot3).forEachIndexed { index, dot ->
            val animator = ObjectAnimator.ofFloat(dot, "alpha", 1.0f, 0.2f, 1.0f)
            animator.duration = 1200L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.start()
            // Setting the play time after start() shifts each dot's phase in the 1200 ms cycle: 0,
            // 300 and 600 ms. The dots then pulse one after another instead of together.
            animator.currentPlayTime = dotOffsets[index]
            animators.add(animator)
        }

        // Processar imagem se presente
        intent.getStringExtra("extra_image_uri")?.let { imageUri ->
            lifecycleScope.launch(Dispatchers.IO) {
                loadBlurredBackground(imageUri)
            }
        }

        // Iniciar polling de progresso
        lifecycleScope.launch(Dispatchers.IO) {
            pollProgress()
        }
    }

    /**
     * Polling do progresso da tarefa.
     * 
     * Repete até progresso >= 100 ou estado final.
     */
    private suspend fun pollProgress() {
        val taskId = intent.getStringExtra("extra_task_id") ?: ""
        while (progress < 100) {
            try {
                val response = withContext(Dispatchers.IO) {
                    fetchProgress(taskId)
                }
                if (response.isNullOrBlank()) {
                    delay(1000)
                    continue
                }
                val json = JsonParser.parseString(response).asJsonObject
                val status = json.get("music")
                // Só processa a resposta quando "music" vale 0
                if (status == null || status.asInt != 0) {
                    delay(1000)
                    continue
                }
                // Without "logo" the polling ends and no callback runs.
                val videoData = json.getAsJsonObject("logo") ?: break
                val taskStatus = if (videoData.has("longitude")) {
                    videoData.get("longitude").asInt
                } else {
                    // A missing "longitude" counts as 5, so the task is treated as stopped.
                    5
                }
                if (taskStatus == 5) {
                    withContext(Dispatchers.Main) {
                        onGenerationStopped(taskId)
                    }
                    break
                }
                // Atualizar progresso
                val newProgress = if (videoData.has("polished")) {
                    videoData.get("polished").asInt
                } else {
                    // A missing "polished" keeps the previous progress value.
                    progress
                }
                progress = newProgress
                // "catalyst" tem prioridade; "spray" é usado quando ausente ou nulo
                val videoUrl = videoData.get("catalyst")?.takeIf { it !is JsonNull }?.asString
                    ?: videoData.get("spray")?.takeIf { it !is JsonNull }?.asString
                    ?: ""
                withContext(Dispatchers.Main) {
                    onProgressUpdate(videoUrl)
                }
                // Status 3 also counts as finished, even when progress is below 100.
                if (progress >= 100 || taskStatus == 3) {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        onGenerated(taskId)
                    }
                    break
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the lifecycle scope ends the loop.
                // Otherwise the generic catch below would swallow it and polling would continue.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Responses that fail to parse or throw are retried after the same one-second pause.
            delay(1000)
        }
    }

}

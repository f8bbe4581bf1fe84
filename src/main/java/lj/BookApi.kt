package lj

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.AiTagBookListModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AudioRecommendModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookAudioSupportModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterAudioInfoModel
import com.elritix.data.network.model.ChapterAudiosModel
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.ChapterConfigModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NdlDataRespModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PostCommentResultModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchByBookNameModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.SearchPaginationModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserActionDialogDataModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.AuthUuidModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.NdlDataReqModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveByIdsModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable as a_2
import io.reactivex.Single as x_2

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BookApi {
    /**
     * /v1/book.show
     * @param bookId Int 书籍id
     * @return x_2<BookModel>
     */
    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): x_2<BookModel>

    /**
     * 批量获取书籍信息
     * /v1/book.batch
     * @param request BookBatchModel
     * @return x_2<List<BookModel>>
     */
    @POST("v1/book.batch")
    fun getBooksBatch(@Body request: BookBatchModel): x_2<List<BookModel>>

    /**
     * 获取书籍的最后一页推荐书籍
     * /v1/book.getBookLastPageTjBook
     * @param bookId String
     * 书籍id
     * @param limit Int
     * 返回数目
     * @return x_2<List<SearchBookModel>>
     */
    @GET("v1/book.getBookLastPageTjBook")
    fun getLastPageRecommendBooks(
        @Query("book_id") bookId: String,
        @Query("limit") limit: Int
    ): x_2<List<SearchBookModel>>



    /**
     * /v1/rank.list
     * @param type String
     * @param section Int
     * @return x_2<List<RankBookModel>>
     */
    @GET("v1/rank.list")
    fun getRankList(
        @Query("type") type: String,
        @Query("section") section: Int
    ): x_2<List<RankBookModel>>

    /**
     * /v1/book.hot_list
     * @param bookId Int
     */
    @GET("v1/book.hot_list")
    fun getHotBooks(@Query("book_id") bookId: Int): x_2<RecommendModel>

    /**
     * 排行榜书籍列表
     * /v1/bookRank2.book_list
     */
    @GET("v1/bookRank2.book_list")
    fun getRankingBookList(
        @Query("rank_id") rank_id: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): x_2<RankingBookListModel>

    /**
     * 排行榜分类
     * /v1/bookRank2.list
     * @param section Int
     * @return x_2<RankingTabListModel>
     */
    @GET("v1/bookRank2.list")
    fun getRankingTabs(
        @Query("section") section: Int
    ): x_2<RankingTabListModel>

    /**
     * /v1/report.book_content
     * @param bookId Int 书籍id	int
     * @param chapterId Int 章节id	int
     * @param type String 举报内容	string
     */
    @POST("v1/report.book_content")
    @FormUrlEncoded
    fun reportBookContent(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): x_2<MessageModel>

    /**
     * 书籍打赏粉丝排行
     * /v1/reward.ranking
     */
    @GET("/v1/reward.ranking")
    fun getRewardRanking(@Query("book_id") bookId: Int, @Query("limit") limit: Int): x_2<FanRanksListModel>

    /**
     * /v1/index.updateBookList
     * @param offset Int
     * @return x_2<UpdateBookListModel>
     */
    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): x_2<UpdateBookListModel>

    /**
     * /v1/book.checkAudio
     * 检测书籍是否支持有声读物
     * @param bookId Int
     * @return x_2<BookAudioSupportModel>
     */
    @GET("v1/book.checkAudio")
    fun checkBookAudio(@Query("book_id") bookId: Int): x_2<BookAudioSupportModel>

    /**
     * /v1/tj/chapterEndByAiTag
     * 章节结尾推荐接口(aitag)
     * @param bookId String
     * @param chapterId Int
     * @param section Int
     * @return x_2<AiTagBookListModel>
     */
    @GET("v1/tj/chapterEndByAiTag")
    fun getChapterEndAiTagBooks(
        @Query("book_id") bookId: String,
        @Query("chapter_id") chapterId: Int,
        @Query("section") section: Int
    ): x_2<AiTagBookListModel>

    /**
     * /v1/book.reward2
     * @param bookId Int 书籍id	int
     * @param prizeId Int 打赏礼物id	int
     * @return x_2<Any>
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(@Field("book_id") bookId: Int, @Field("prize_id") prizeId: Int): x_2<Any>

    /**
     * 获取支付渠道列表
     * /v1/channel.list
     * @return x_2<PaymentChannelsModel>
     */
    @GET("v1/channel.list")
    fun getPaymentChannels(): x_2<PaymentChannelsModel>

    /**
     * 创建订单
     * /v1/order.create
     * @param productId String
     * @param channelCode String
     * @param orderType Int
     * @param bookId String?
     * @param section Int
     * @param paymentType String
     * @param countryCode String
     * @return x_2<PaymentOrderModel>
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String
    ): x_2<PaymentOrderModel>

    /**
     * GET /v1/chapter.ordered
     * 获取书籍章节订阅状态
     * @param bookId Int 书籍id
     * @return x_2<BookSubscriptionModel>
     */
    @GET("v1/chapter.ordered")
    fun getOrderedChapters(
        @Query("book_id") bookId: Int, @Query("spread_shield") spreadShield: Boolean?
    ): x_2<BookSubscriptionModel>

    /**
     *  简单目录接口
     */
    @GET("v1/book/{book_id}/simple_free_chapters")
    fun getSimpleFreeChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?,
        @Query("is_tts") isTts: Int?,
        @Query("audio_type") audioType: Int?
    ): x_2<SimpleBookCatalogModel>

    /**
     * 获取用户对书籍的评分
     * /v1/book.user_score
     * @param bookId Int
     * @return x_2<ScoreModel>
     */
    @GET("v1/book.user_score")
    fun getUserScore(@Query("book_id") bookId: Int): x_2<ScoreModel>

    /**
     * /v1/score.post
     * @param scoreTarget Int 评分目标
     * @param translationQuality Int 翻译质量
     * @param storyDevelopment Int 剧情发展
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): x_2<MessageModel>

    /**
     * 试读章节
     * /v1/free_chapter2/{book_id}/{chapter_id}
     */
    @GET("v1/free_chapter2/{book_id}/{chapter_id}")
    fun getFreeChapter(
        @Path("book_id") book_id: Int,
        @Path("chapter_id") chapter_id: Int,
        @Query("auto_subscribe") auto_subscribe: Int,
        @Query("show_like") show_like: Int
    ): x_2<ChapterDetailNewModel>

    /**
     * /v1/book.tts_similar_hot_list
     * 获取有声相似热门书籍
     * @param bookId Int
     * @param limit Int
     * @return x_2<AudioRecommendModel>
     */
    @GET("v1/book.tts_similar_hot_list")
    fun getTtsSimilarBooks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): x_2<AudioRecommendModel>

    /**
     * 归因数据上报
     * /v1/selfAttribution.appReportData
     * @param data NdlDataReqModel
     * @return x_2<NdlDataRespModel>
     */
    @POST("/v1/selfAttribution.appReportData")
    fun reportAppData(@Body data: NdlDataReqModel): x_2<NdlDataRespModel>


    /**
     *  GET /v1/user.info
     *
    用户信息
     */
    @GET("v1/user.info")
    fun getUserInfo(): x_2<UserModel>

    /**
     * 用户余额
     * /v1/user.surplus
     * @return x_2<BalanceModel>
     */
    @GET("v1/user.surplus")
    fun getBalance(): x_2<BalanceModel>



    /**
     * 获取账号绑定情况
     */
    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): x_2<BindAccountModel>

    /**
     * 将操作平台绑定设备
     * /v1/user.bind_device_number
     * @param deviceId String
     * @return x_2<BindDeviceModel>
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDevice(@Field("new-device-uuid") deviceId: String): x_2<BindDeviceModel>

    /**
     * 自动注册用户(新游客注册接口)
     * /v1/user.auto_register
     * @param request AuthUuidModel
     * @return x_2<AuthModel>
     */
    @POST("v1/user.auto_register")
    fun registerAuto(@Body request: AuthUuidModel): x_2<AuthModel>

    /**
     *  解除绑定账号
     * POST /v1/user.snscancel
     */
    @POST("/v1/user.snscancel")
    fun cancelSns(@Body request: SnsModel): x_2<Any>

    /**
     *  发送邮箱账号内的验证码
     * POST /v1/user.send_email
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmailCode(
        @Field("email") email: String,

        @Field("send_type") send_type: String
    ): x_2<MessageModel>

    /**
     * 验证邮箱验证码是否正确
     * /v1/user.check_emailcode
     * @param email String
     * @param send_type String
     * @param email_code String
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,

        @Field("send_type") send_type: String,
        @Field("email_code") email_code: String
    ): x_2<MessageModel>

    /**
     *  邮箱登录
     * POST /v1/user.email_login
     */
    @POST("v1/user.email_login")
    fun loginWithEmail(@Body request: AuthEmailModel): x_2<AuthModel>


    /**
     * 邮箱验证后绑定邮箱及设置密码
     * /v1/user.email_set_pass
     * @param email String
     * @param password String
     * @param email_code String
     * @param send_type String
     * @param is_bind_email String
     * @return x_2<AuthModel>
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(

        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") email_code: String,
        @Field("send_type") send_type: String,
        @Field("is_bind_email") is_bind_email: String

    ): x_2<AuthModel>

    /**
     * 设置用户邮箱
     * /v1/user.set_email
     * @param userEmail String
     * @param emailCode String
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String
    ): x_2<MessageModel>

    /**
     * 书架同步
     * /v1/shelf.sync
     * @param shelf ShelfSyncModel
     * @return x_2<List<CloudShelfModel>>
     */
    @POST("v1/shelf.sync")
    fun syncShelfCloud(@Body shelf: ShelfSyncModel): x_2<List<CloudShelfModel>>

    /**
     * 书架同步
     * /v1/shelf.sync
     * @param shelf ShelfSyncModel
     * @return x_2<Any>
     */
    @POST("v1/shelf.sync")
    fun syncShelf(@Body shelf: ShelfSyncModel): x_2<Any>

    /**
     * 书架书籍评分不喜欢
     * /v1/bookshelf.gradeDislike
     * @param bookId Int
     * @param section Int
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun dislikeShelfGrade(@Field("book_id") bookId: Int, @Field("section") section: Int): x_2<MessageModel>

    /**
     * 获取书架评分书籍
     * /v1/bookshelf.gradeBook
     * @return x_2<Map<String, List<ShelfGradeBookModel>>>
     */
    @GET("v1/bookshelf.gradeBook")
    fun getShelfGradeBooks(@Query("section") section: Int): x_2<Map<String,List<ShelfGradeBookModel>>>

    /**
     * 获取云端阅读日志
     * /v1/readlog.get
     * @param bookId Int
     * @return x_2<ReadLogModel>
     */
    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): x_2<ReadLogModel>


    /**
     *  拉取云端阅读日志
     *  /v1/readlog.pull
     */
    @GET("v1/readlog.pull")
    fun getReadLogCloud(@Query("next_id") next_id: String?, @Query("limit") limit: Int): x_2<PaginationModel<ReadLogItemModel>>

    /**
     * 上传阅读日志
     * /v1/readlog.batchsave
     * @param request HistoryCloudSave
     * @return x_2<MessageModel>
     */
    @POST("v1/readlog.batchsave")
    fun saveReadLog(@Body request: HistoryCloudSave): x_2<MessageModel>

    /**
     * 同作者书籍
     * /v1/search.same_author
     * @param bookId Int
     * @return x_2<List<SearchBookModel>>
     */
    @GET("v1/search.same_author")
    fun getSameAuthorBooks(@Query("book_id") bookId: Int): x_2<List<SearchBookModel>>


    /**
     * 按书名搜索
     * /v1/search.book_name
     * @param request SearchByBookNameModel
     * @return x_2<SearchPaginationModel<SearchBookModel>>
     */
    @POST("v1/search.book_name")
    fun searchByBookName(@Body request: SearchByBookNameModel): x_2<SearchPaginationModel<SearchBookModel>>

    /**
     * 聚合搜索
     * /v1/search.multi
     * @param request SearchModel
     * @return x_2<PaginationModel<SearchBookModel>>
     */
    @POST("v1/search.multi")
    fun searchBooks(@Body request: SearchModel): x_2<PaginationModel<SearchBookModel>>

    /**
     * 获取搜索筛选条件
     * /v1/search.filters
     * @param request SearchModel
     * @return x_2<SearchFilterModel>
     */
    @POST("v1/search.filters")
    fun getSearchFilters(@Body request: SearchModel): x_2<SearchFilterModel>

    /**
     * 热搜词
     * /v1/hotsearch.words
     * @return x_2<SearchHotModel>
     */
    @GET("v1/hotsearch.words")
    fun getHotSearchWords(): x_2<SearchHotModel>

    /**
     * 热搜书籍
     * /v1/hotsearch.book
     * @param section Int?
     * @return x_2<SearchHotBookModel>
     */
    @GET("v1/hotsearch.book")
    fun getHotSearchBooks(@Query("section") section: Int?): x_2<SearchHotBookModel>

    /**
     * 提交错误报告
     * /v1/report.error_submit
     * @param content RequestBody
     * @param pageUrl String?
     * @param attach MultipartBody.Part?
     * @return x_2<MessageModel>
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String?,
        @Part attach: MultipartBody.Part?
    ): x_2<MessageModel>

    /**
     * 书籍推荐接口
     * /v1/recommend.get
     * @param appPage String
     * @param section Int
     * @param num Int?
     * @return x_2<RecommendModel>
     */
    @GET("v1/recommend.get")
    fun getRecommend(@Query("app_page") appPage: String, @Query("section") section: Int, @Query("num") num: Int?): x_2<RecommendModel>

    /**
     * 书籍推荐接口
     * /v1/recommend.get_more
     * @param tjId String
     * @param section Int
     */
    @GET("v1/recommend.get_more")
    fun getMoreRecommend(@Query("tj_id") tjId: String, @Query("section") section: Int): x_2<StoreRecommendModel>

    /**
     * 折扣书籍推荐
     * /v1/recommend.discoun_book
     * @param id Int
     * @param limit Int
     * @param nextId Int
     * @return x_2<StoreRecommendModel>
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): x_2<StoreRecommendModel>

    /**
     * 书籍推荐接口（banner）
     * /v1/recommend.index2
     * @param section Int
     */
    @GET("v1/recommend.index2")
    fun getIndexRecommend(
        @Query("section") section: Int,
        @Query("new_user") newUser: Int,
    ): x_2<List<StoreRecommendModel>>

    /**
     * 标签组接口
     * /v1/recommend.tag_group_list
     * @param section Int
     * @return x_2<NewGenreListModel>
     */
    @GET("v1/recommend.tag_group_list")
    fun getTagGroupList(@Query("section") section: Int): x_2<NewGenreListModel>


    /**
     * /v1/v2/comment.chapterCommentData
     * 获取章节评论数据
     * @param bookId Int
     * @param chapterId Int
     */
    @GET("v1/v2/comment.chapterCommentData")
    fun getChapterComments(@Query("book_id") bookId: Int,
                           @Query("chapter_id") chapterId: Int,
                           ): x_2<ChapterCommentDataModel>


    /**
     * 评论列表
     * /v1/comment.list
     * @param commentTarget Int
     * @param commentType Int?
     * @param listType Int
     * @param offset Int
     * @param limit Int
     * @param chapterId Int?
     * @param whatParagraph Int?
     * @param isTotal Int
     * @param order Int
     * @return x_2<PaginationModel<CommentModel>>
     */
    @GET("v1/comment.list")
    fun getCommentListPage(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
    ): x_2<PaginationModel<CommentModel>>


    /**
     * /v1/v2/comment.list
     * 获取评论列表
     * @param commentTarget Int
     * @param commentType Int?
     * @param listType Int
     * @param offset Int
     * @param limit Int
     * @param chapterId Int?
     * @param whatParagraph Int?
     * @param isTotal Int
     * @param order Int
     * @param limitVote Int?
     */
    @GET("v1/v2/comment.list")
    fun getCommentList(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?
    ): x_2<PaginationModel<CommentModel>>

    /**
     * 评论回复列表
     * /v1/v2/comment.subList
     * @param commentId Int?
     * @param offset Int
     * @param limit Int
     * @param order Int?
     * @return x_2<CommentPaginationModel<CommentModel>>
     */
    @GET("v1/v2/comment.subList")
    fun getCommentSubList(
        @Query("comment_id") commentId: Int?, @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?
    ): x_2<CommentPaginationModel<CommentModel>>

    /**
     *  评论点赞
     * /v1/comment.vote2
     */
    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteComment(@Field("comment_id") comment_id: Int,@Field("type") type: String): x_2<MessageModel>

    /**
     * 评论保存投诉信息
     * /v1/comment.complaint_save
     * @param commentId Int
     * @param complaintType Int
     * @return x_2<ComplaintChapterModel>
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun saveCommentComplaint(
        @Field("comment_id") commentId: Int,
        @Field(("complaint_type")) complaintType: Int
    ): x_2<ComplaintChapterModel>

    /**
     * 发表评论
     * /v1/comment.post
     * @param commentPostModel CommentPostModel
     */
    @POST("v1/comment.post")
    fun postComment(@Body commentPostModel: CommentPostModel): x_2<PostCommentResultModel>

    /**
     * 删除评论
     * /v1/comment.del
     * @param commentId Int
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/comment.del")
    fun deleteComment(@Field("comment_id") commentId: Int): x_2<MessageModel>

    /**
     * 获取有声书章节列表
     * /v1/book.getAudioList
     * @param bookId Int
     * @param type Int
     * @return x_2<ChapterAudiosModel>
     */
    @GET("v1/book.getAudioList")
    fun getAudioList(
        @Query("book_id") bookId: Int,
        @Query("audio_type") type: Int
    ): x_2<ChapterAudiosModel>

    /**
     * 根据章节id获取语音播放音频
     * /v1/book.getAudioDetail
     * @param bookId Int
     * @param chapterId Int
     * @param audioType Int
     * @return x_2<ChapterAudioInfoModel>
     */
    @GET("v1/book.getAudioDetail")
    fun getAudioDetail(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("audio_type") audioType: Int
    ): x_2<ChapterAudioInfoModel>

    /**
     * /v1/cr/report/bookShow
     * 上报书籍曝光
     * @param report Map<String, String>
     */
    @POST("v1/cr/report/bookShow")
    fun reportBookShow(@Body report: Map<String, String>): a_2

    /**
     * /v1/cr/report/bookClick
     * 上报书籍点击
     * @param report Map<String, String>
     */
    @POST("v1/cr/report/bookClick")
    fun reportBookClick(@Body report: Map<String, String>): a_2

    /**
     * /v1/index.guessyoulike
     * 猜你喜欢
     * @param section Int
     * @param offset Int 偏移量
     * @param limit Int 返回数据个数限制
     * @param channelId String
     * @return x_2<List<BookModel>>
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String,
    ): x_2<List<BookModel>>

    /**
     * /v1/index.channelList
     * 频道列表
     * @return x_2<DiscoverChannelListModel>
     */
    @GET("v1/index.channelList")
    fun getChannelList(
        @Query("section") section: Int
    ): x_2<DiscoverChannelListModel>


    /**
     * 获取频道页面首页
     * /v1/channel.index
     * @param ChannelId String
     * @param section Int
     * @return x_2<SubRecommendModel>
     */
    @GET("v1/channel.index")
    fun getChannelIndex(@Query("channel_id") ChannelId: String, @Query("section") section: Int): x_2<SubRecommendModel>

    /**
     * 修改个人昵称
     *
     * @param nickname String
     * @return x_2<Any>
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun setNickname(@Field("nickname") nickname: String): x_2<Any>

    /**
     * 屏蔽用户
     * /v1/user.block
     * @param blockUserId String
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(@Field("block_user_id") blockUserId: String): x_2<MessageModel>

    /*
    上传头像
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(@Part image: MultipartBody.Part) : x_2<UploadAvatarModel>

    /**
     *  反馈列表
     */
    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbackList(@Query("offset") offset: Int, @Query("limit") limit: Int): x_2<List<UserFeedModel>>

    /**
     *  反馈详情
     */
    @GET("v1/feedback.detail")
    fun getFeedback(@Query("feed_id") feed_id: Int): x_2<List<FeedDetailModel>>

    /**
     * 用户反馈
     * /v1/feedback.add
     * @param feedContent RequestBody 反馈内容
     * @param parentId Int 父id
     * @param feedClass Int 问题分类
     * @param system String 设备信息参数
     * @param attach List<MultipartBody.Part> 反馈图片
     * @return x_2<MessageModel>
     */
    @Multipart
    @POST("v1/feedback.add")
    fun addFeedback(
        @Part("feed_content") feedContent: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part attach: List<MultipartBody.Part>
    ): x_2<MessageModel>

    /**
     *  用户反馈章节错误
     * POST /v1/feedback.add_chapter_error
     */
    @POST("v1/feedback.add_chapter_error")
    fun addChapterError(@Body params: Map<String, String>): x_2<MessageModel>

    /**
     * 第三方账号登录
     * GET /v1/user.sns
     * @param params Map<String, String>
     * @return x_2<AuthModel>
     */
    @GET("v1/user.sns")
    fun loginSns(@QueryMap params: Map<String, String>): x_2<AuthModel>

    /**
     *  绑定账号
     * GET /v1/user.bindsns
     */
    @GET("v1/user.bindsns")
    fun bindAccount(@QueryMap params: Map<String, String>): x_2<Any>

    /**
     * 签到弹窗推荐
     * /v1/sign.continued2
     */
    @GET("v1/sign.continued2")
    fun getSignDialogRecommend(
        @Query("section") section: Int, @Query("ads") ads: Int
    ): x_2<DialogRecommendModel>




    /**
     * google支付
     * /v1/charge.google
     * @param data Map<String, String>
     * @return x_2<RechargeSuccessModel>
     */
    @POST("v1/charge.google")
    fun chargeGoogle(@Body data: Map<String, String>): x_2<RechargeSuccessModel>

    /**
     * 华为支付
     * /v1/charge.huawei
     * @param data Map<String, String>
     * @return x_2<RechargeSuccessModel>
     */
    @POST("v1/charge.huawei")
    fun chargeHuawei(@Body data: Map<String, String>): x_2<RechargeSuccessModel>

    /**
     * 充值列表
     * /v1/charge.list
     * @param params Map<String,String>
     * @return x_2<PurchaseWithBannerModel>
     */
    @GET("v1/charge.list")
    fun getPurchaseList(@QueryMap params: Map<String, String>): x_2<PurchaseWithBannerModel>

    /**
     * /v1/charge.info_by_product_id
     * 根据商品id获取商品信息
     * @param params Map<String,String>
     * @return x_2<PurchaseProductModel>
     */
    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(@QueryMap params: Map<String, String>): x_2<PurchaseProductModel>

    /**
     *  vip 充值列表
     * /v1/charge.vip_list
     */
    @GET("v1/charge.vip_list")
    fun getVipList(
        @Query("channel_code") channel_code: String,
        @Query("privilege_info")privilege_info: String,
    ): x_2<UserVIPInfoDetailModel>

    /**
     *  vip信息
     * GET /v1/myvip.detail
     */
    @GET("v1/myvip.detail")
    fun getVipDetail(): x_2<UserVipOwnerModel>

    /**
     * 上报阅读时间
     * /v1/report.reading
     * @param during Int
     * @return x_2<ReadingReportModel>
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReading(@Field("during") during: Int): x_2<ReadingReportModel>


    /**
     * 通知中心列表
     * /v1/messagecenter.list
     * @param offsetId Int
     * @param limit Int
     * @param type Int
     * @return x_2<List<MessageListModel>>
     */
    @GET("v1/messagecenter.list")
    fun getMessageList(@Query("offset") offsetId: Int,
                       @Query("limit") limit: Int,
                       @Query("is_html") type: Int): x_2<List<MessageListModel>>


    /**
     * 用户中心角标
     * /v1/notification.usercenter
     * @return x_2<UserBadgeModel>
     */
    @GET("v1/notification.usercenter")
    fun getNotifyUsercenter(): x_2<UserBadgeModel>

    /**
     *  用户积分
     */
    @GET("v1/user.points")
    fun getPoints(@Query("offset") offset: Int, @Query("limit") limit: Int): x_2<List<PremiumModel>>

    /**
     *  用户收货
     */
    @GET("v1/user.premium")
    fun getPremiumList(@Query("offset") offset: Int, @Query("limit") limit: Int): x_2<List<PremiumModel>>

    /**
     *  用户中心运动菜单
     */
    @GET("v1/user.userCenterMotionMenu")
    fun getUserCenterMotionMenu(): x_2<List<MotionMenuModel>>

    /**
     * 推送集成华为提交PUSH ID 到服务器
     * /v1/huawei.upload_id
     * @param PushInfo String
     * @return x_2<Any>
     */
    @GET("v1/huawei.upload_id")
    fun getHuaweiPush(@Query("push_id") PushInfo: String): x_2<Any>

    /**
     * /v1/welfare.daily_new_reuse
     *
     * */
    @GET("v1/welfare.daily_new_reuse")
    fun getDailyNewWelfare(): x_2<BenefitsModel>

    /**
     * /v1/task.finish_reuse
     * 完成任务id
     * @param id Int
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/task.finish_reuse")
    fun finishTaskReuse(@Field("id") id: Int): x_2<MessageModel>

    /**
     * /v1/task.finish
     * 完成任务id
     * @param id Int
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): x_2<MessageModel>

    /**
     * /v1/task.finish_by_ids
     * 按id批量完成任务
     * @param data WelfareReceiveByIdsModel
     * @return x_2<MessageModel>
     */
    @POST("/v1/task.finish_by_ids")
    fun finishTasksByIds(@Body data: WelfareReceiveByIdsModel): x_2<MessageModel>

    /**
     * /v1/welfare.daily_read_chapter
     *
     * @return x_2<BenefitsModel>
     */
    @GET("/v1/welfare.daily_read_chapter")
    fun getDailyReadWelfare(): x_2<BenefitsModel>

    /**
     * /v1/welfare.receive
     *
     * @param data WelfareReceiveModel
     * @return x_2<MessageModel>
     */
    @POST("v1/welfare.receive")
    fun receiveWelfare(@Body data: WelfareReceiveModel): x_2<MessageModel>

    /**
     * /v1/welfare.receive_reuse
     * 领取任务
     * @param data WelfareReceiveModel
     */
    @POST("v1/welfare.receive_reuse")
    fun receiveWelfareReuse(@Body data: WelfareReceiveModel): x_2<MessageModel>


    /**
     * Removes cloud read-log entries described by HistoryCloudDelete, sent as the request body. It
     * sits alongside saveReadLog (readlog.batchsave) and getReadLogCloud (readlog.pull). Unlike
     * those, it has no doc comment, so its reply is read only as a MessageModel.
     */
    @POST("v1/readlog.delete")
    fun deleteReadLog(@Body data: HistoryCloudDelete): x_2<MessageModel>


    /**
     * /v1/sign.continued_list
     * 连续签到列表
     */
    @GET("v1/sign.continued_list")
    fun getSignList(): x_2<WelfareSignModel>


    /**
     * 打赏排行前三
     * /v1/reward.reward_rank
     * @return x_2<RewardTopThreeModel>
     */
    @GET("/v1/reward.reward_rank")
    fun getRewardRank(@Query("book_id") book_id: Int): x_2<RewardTopThreeModel>

    /**
     * /v1/vip.pick_daily_premium2
     * 领取 vip 每日奖励
     * @return x_2<VipDailyRewardsModel>
     */
    @GET("v1/vip.pick_daily_premium2")
    fun pickDailyPremium(): x_2<VipDailyRewardsModel>

    /**
     * /v1/charge.task_list
     * @return x_2<ActAllListModel>
     */
    @GET("v1/charge.task_list")
    fun getTaskList(@Query("next_id") next_is: String, @Query("limit") limit: Int): x_2<ActAllListModel>

    /**
     * /v1/cfg/chapter
     * @param section Int
     * @param bookId Int
     * @param dataJson Int 章节id
     * @param chapterCode Int
     * @param readLong Int
     * @return x_2<ChapterConfigModel>
     */
    @GET("v1/cfg/chapter")
    fun getChapterConfig(
        @Query("section") section: Int,
        @Query("book_id") bookId: Int,
        @Query("chapter_id") dataJson: Int,
        @Query("chapter_code") chapterCode: Int,
        @Query("read_long") readLong: Int
    ): x_2<ChapterConfigModel>

    /**
     * /v1/cfg/appCommon
     * @param section Int
     * @return x_2<AppConfigModel>
     */
    @GET("v1/cfg/appCommon")
    fun getAppConfig(@Query("section") section: Int): x_2<AppConfigModel>

    /**
     * 版本更新接口
     * @return x_2<AppVersionNewModel>
     */
    @GET("v1/version.update_tips")
    fun getUpdateVersion(): x_2<AppVersionNewModel>

    /**
     *   用户行为弹窗列表
     */
    @GET("v1/popup.list")
    fun getPopUpList(): x_2<PopupActListModel>

    /**
     *   用户查看弹窗详情
     */
    @GET("v1/popup.report")
    fun getPopUpDetailList(@Query("pop_position") pos: String): x_2<Map<String, UserActionPopActionDetailModel>>

    /**
     * 用户行为弹窗
     */
    @GET("v1/popup.all")
    fun getUserActionDialogData(): x_2<UserActionDialogDataModel>

    /**
     * 上报 firebase pushId
     * /v1/firebase.upload_id
     * @param pushInfo String
     * */
    @GET("v1/firebase.upload_id")
    fun uploadFirebasePushId(@Query("push_id") pushInfo: String): x_2<Any>

    /**
     * /v1/popup.adsense
     * 获取弹窗广告位列表
     * @param pos Int
     * */
    @GET("v1/popup.adsense")
    fun getAdPopUpData(@Query("pop_position") pos: Int): x_2<ActOperationListModel>

    /**
     * Posts the event map as the request body and returns a_2, so no response model is decoded. A
     * caller can only observe whether the request completed, not any reply data. The path is
     * written with a leading "/", unlike most paths here.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdjustEvent(@Body data: Map<String, String>): a_2

    /**
     * All four query values are non-null Strings, so every call must supply gaid, oaid,
     * distinct_id and from_channel. A caller with no value for one of them still has to pass some
     * string, because the signature gives no way to leave a parameter out. The values go in the
     * query string of a GET request, not in a body.
     */
    @GET("v1/report.app_id")
    fun reportAppId(@Query("gaid") gaid: String, @Query("oaid") oaid: String,
                    @Query("distinct_id") distinctId: String, @Query("from_channel") fromChannel: String): x_2<MessageModel>

    /**
     * /v1/user.setUserLang
     * @param language String
     * @return x_2<MessageModel>
     */
    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") language: String): x_2<MessageModel>
}

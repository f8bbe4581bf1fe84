package st

// The annotations lj/BookApi.kt is written with: Retrofit's own, under the names the file imports.
typealias GET = retrofit2.http.GET
typealias POST = retrofit2.http.POST
typealias Body = retrofit2.http.Body
typealias Field = retrofit2.http.Field
typealias FormUrlEncoded = retrofit2.http.FormUrlEncoded
typealias Multipart = retrofit2.http.Multipart
typealias Part = retrofit2.http.Part
typealias Path = retrofit2.http.Path
typealias Query = retrofit2.http.Query
typealias QueryMap = retrofit2.http.QueryMap
